// Stand-in for an accessibility action performed on a view (ViewPager2's page-left action).
package unnamed;

import android.view.View;

public interface ViewAction {
    boolean perform(View view);
}
