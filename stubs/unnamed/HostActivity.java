/*
 * Stands in for androidx.appcompat.app.AppCompatActivity under the invented name the app's
 * activities extend (decision D7): x(toolbar) = setSupportActionBar, p() = getSupportActionBar,
 * q() = getSupportFragmentManager.
 */
package unnamed;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class HostActivity extends AppCompatActivity {
    public final void x(Toolbar toolbar) { setSupportActionBar(toolbar); }
    public final ActionBar p() { return getSupportActionBar(); }
    public final FragmentManager q() { return getSupportFragmentManager(); }
}
