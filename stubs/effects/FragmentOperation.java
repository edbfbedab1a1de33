/* Stands in for an internal class of AndroidX fragment (a special-effects operation) that androidx.room.y_2 kind 9 applies: its fragment and final state. */
package effects;

import android.view.View;

public class FragmentOperation {
    public androidx.fragment.app.b_2 fragment;
    public State finalState;

    public static class State {
        public void a(View view) {
        }
    }
}
