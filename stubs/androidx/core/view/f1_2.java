/*
 * Stands in for androidx.core.view.ViewKt (core-ktx, not on the class path) under its obfuscated
 * name: c(view) = view.allViews, the view and all its descendants, depth first.
 */
package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class f1_2 {
    private f1_2() {
    }

    public static Iterable<View> c(View view) {
        List<View> views = new ArrayList<>();
        collect(view, views);
        return views;
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
