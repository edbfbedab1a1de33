// Stand-in for appcompat's MenuBuilder (served) under the name ObjectWrapper uses.
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenu extends MenuBuilder {
    public ActionMenu(Context context) {
        super(context);
    }
}
