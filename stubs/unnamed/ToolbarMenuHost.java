// Stand-in for appcompat's ToolbarActionBar: its toolbar and window callback.
package unnamed;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuHost {
    public Toolbar toolbar;
    public Window.Callback windowCallback;
}
