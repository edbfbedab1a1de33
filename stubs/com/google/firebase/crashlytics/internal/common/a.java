// Stand-in for Crashlytics' CrashlyticsController under its obfuscated name (Crashlytics is not
// served): the members the pasted report-sending code reads. Nothing is ever sent.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

import unnamed.CrashFileFilter;
import unnamed.CrashFileStore;
import unnamed.DataCollectionArbiter;
import unnamed.SerialWorker;
import unnamed.Task2;
import unnamed.Tasks;

public class a {
    /** SessionReportingCoordinator: b is its report file cleaner, m sends the reports. */
    public static final class Coordinator {
        public Object b;

        public Task2 m(String sessionId, Executor executor) {
            return Tasks.forResult(null);
        }
    }

    /** The task source that tells waiters the unsent reports were handled; d sets its result. */
    public static final class Completion {
        public final Task2 task = new Task2();

        public void d(Object result) {
            task.trySetResult(result);
        }
    }

    /** CrashlyticsWorkers: a is the common executor. */
    public static final class Workers {
        public Executor a = Runnable::run;
        public SerialWorker commonWorker;
    }

    public static final CrashFileFilter r = new CrashFileFilter();
    public DataCollectionArbiter b;
    public Workers e = new Workers();
    public CrashFileStore g;
    public Coordinator m = new Coordinator();
    public Completion q = new Completion();

    public Task2 f() {
        return Tasks.forResult(null);
    }
}
