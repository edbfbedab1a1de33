/*
 * Starts MainActivity under Robolectric with a WebServiceStandIn server running and prints the
 * visible text of each screen. It does this first as a first run, then again after
 * onboarding_completed is written. If the first launch starts another activity, that one is built
 * from its intent and printed before MainActivity itself. launch builds and idles an activity,
 * show prints its header line, and print walks the view tree.
 */
package obvovia.brivivan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WebServiceStandIn;
import unnamed.PreferencesHelper;

/**
 * The start command, not a test (surefire's default patterns skip it): boots AppBS and the launcher
 * activity under Robolectric with the stand-in web service running, and prints what the screen
 * shows, on a first run and on a later run.
 *   mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebServiceStandIn server = WebServiceStandIn.start();
        try {
            System.out.println("== First run: " + MainActivity.class.getSimpleName());
            Activity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // Null when MainActivity started no other activity during setup.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                System.out.println("== First run: " + next.getComponent().getShortClassName() + " started");
                show(launch(next));
            }
            show(main);
            // commit writes synchronously, so the flag is stored before the second launch reads
            // it.
            PreferencesHelper.get(main).edit().putBoolean("onboarding_completed", true).commit();
            System.out.println("== Later run: " + MainActivity.class.getSimpleName());
            show(launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
        } finally {
            server.stop();
        }
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so launch works for any activity an
        // intent names. asSubclass throws ClassCastException for a non-Activity class.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs work posted during setup before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void show(Activity activity) {
        System.out.println("-- " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A hidden view skips its whole subtree. Only trimmed, non-blank TextView text is printed,
        // buttons included since they are TextViews. The indent is passed on unchanged, so the
        // output stays flat.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println(indent + text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
