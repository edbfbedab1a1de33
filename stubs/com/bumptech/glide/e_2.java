/*
 * Stand-in for com.bumptech.glide.e_2 (a merged Kotlin helper class kept out of the build), with only
 * the static helpers the built classes call, named as in that class: a one-element list, RxJava's
 * last-resort error handler, dp-to-pixel sizes of an activity's window, and a Play services task
 * already completed with a result.
 */
package com.bumptech.glide;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

import tasks.Task;

public abstract class e_2 {
    public static List singletonListOf(Object t) {
        return Collections.singletonList(t);
    }

    public static Task taskFromResult(Object result) {
        Task task = new Task();
        synchronized (task.a) {
            task.e = result;
            task.c = true;
        }
        return task;
    }

    public static void onError(Throwable throwable) {
        Throwable error = throwable != null ? throwable : new NullPointerException("onError called with null.");
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    public static int dpToPx(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidthPx(Activity activity) {
        return dpToPx(activity, activity.getResources().getConfiguration().screenWidthDp);
    }

    public static int screenHeightPx(Activity activity) {
        return dpToPx(activity, activity.getResources().getConfiguration().screenHeightDp);
    }
}
