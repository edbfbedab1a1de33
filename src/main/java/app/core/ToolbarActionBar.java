/*
 * Action bar backed by a Toolbar through ToolbarWidgetWrapper, to which most calls delegate. The
 * window callback given at construction receives menu and panel events. Menu callbacks are
 * installed lazily on the first shortcut, and menu refreshes go through one reused runnable posted
 * on the next animation frame, which onDestroy cancels.
 */
package app.core;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.core.view.c1_2;

import app.dispatch.SwitchRunnable;

import bar.BaseActionBar;

import com.google.android.gms.internal.ads.ub;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ToolbarActionBar extends BaseActionBar {

    public final ToolbarWidgetWrapper toolbarWrapper;
    public final Window.Callback windowCallback;
    public boolean menuCallbacksSet;

    public final io.grpc.okhttp.internal.e_2 menuCallback;

    /**
     * A single reused instance, so removeCallbacks in scheduleShowMenu and onDestroy can cancel
     * whatever is still pending.
     */
    public final SwitchRunnable menuInvalidator = new SwitchRunnable(14, this);

    public boolean menuVisible;
    public boolean menuVisibleChanging;
    public final ArrayList menuListeners = new ArrayList();

    /**
     * The getClass calls fail fast with a NullPointerException on a null toolbar or window
     * callback, before any listener is attached.
     */
    public ToolbarActionBar(Toolbar toolbar, CharSequence charSequence, SuspendFunction suspendFunction) {
        MenuItemClickHandler clickHandler = new MenuItemClickHandler(this);
        toolbar.getClass();
        ToolbarWidgetWrapper toolbarWidgetWrapper = new ToolbarWidgetWrapper(toolbar, false);
        this.toolbarWrapper = toolbarWidgetWrapper;
        suspendFunction.getClass();
        this.windowCallback = suspendFunction;
        toolbarWidgetWrapper.setWindowCallback(suspendFunction);
        toolbar.setOnMenuItemClickListener(clickHandler);
        toolbarWidgetWrapper.setWindowTitle(charSequence);
        this.menuCallback = new io.grpc.okhttp.internal.e_2(1, this);
    }

    @Override
    public final boolean collapseActionView() {
        ToolbarWidgetWrapper toolbarWidgetWrapper = this.toolbarWrapper;
        if (!toolbarWidgetWrapper.hasExpandedActionView()) {
            return false;
        }
        toolbarWidgetWrapper.collapseActionView();
        return true;
    }

    @Override
    public void dismissPopups() {
    }

    @Override
    public final boolean performShortcut(int keyCode, KeyEvent keyEvent) {
        boolean callbacksSet = this.menuCallbacksSet;
        boolean qwertyMode = true;
        ToolbarWidgetWrapper toolbarWidgetWrapper = this.toolbarWrapper;
        // Installed once, on the first shortcut; the kind-0 ActionCallbackHandler reads
        // toolbarWrapper and windowCallback in its onMenuModeChange.
        if (!callbacksSet) {
            toolbarWidgetWrapper.setMenuCallbacks(new ub(this), new ActionCallbackHandler(0, this));
            this.menuCallbacksSet = true;
        }
        Menu menu = toolbarWidgetWrapper.getMenu();
        if (menu != null) {
            // Keyboard type 1 is KeyCharacterMap.NUMERIC, so qwerty mode is off for numeric
            // keypads and on for every other keyboard.
            menu.setQwertyMode(KeyCharacterMap.load(keyEvent.getDeviceId()).getKeyboardType() == 1 ? false : qwertyMode);
            return menu.performShortcut(keyCode, keyEvent, 0);
        }
        return false;
    }

    @Override
    public final void enableHomeButton() {
        ToolbarWidgetWrapper toolbarWidgetWrapper = this.toolbarWrapper;
        // Masking with -3 and then OR-ing 2 always leaves bit 2 set and keeps the rest: options 5
        // become 7.
        toolbarWidgetWrapper.setDisplayOptions((toolbarWidgetWrapper.getDisplayOptions() & (-3)) | 2);
    }

    @Override
    public final int getDisplayOptions() {
        return this.toolbarWrapper.getDisplayOptions();
    }

    @Override
    public final Context getThemedContext() {
        return this.toolbarWrapper.getContext();
    }

    @Override
    public final boolean handleKeyUp(KeyEvent keyEvent) {
        // Action 1 is ACTION_UP, so the overflow opens only on release; true is returned for every
        // action.
        if (keyEvent.getAction() == 1) {
            openOverflowMenu();
            return true;
        }
        return true;
    }

    @Override
    public final boolean hideOverflowMenu() {
        return this.toolbarWrapper.hideOverflowMenu();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending menu refresh so it cannot run after destruction.
        this.toolbarWrapper.getViewGroup().removeCallbacks(this.menuInvalidator);
    }

    @Override
    public final boolean openOverflowMenu() {
        return this.toolbarWrapper.showOverflowMenu();
    }

    @Override
    public final void setHideOnContentScroll(boolean enabled) {
    }

    /**
     * -5 masks bit 4 out before setting it from the argument, so the home-as-up bit follows
     * enabled and the others are kept.
     */
    @Override
    public final void setHomeAsUpEnabled(boolean enabled) {
        ToolbarWidgetWrapper toolbarWidgetWrapper = this.toolbarWrapper;
        toolbarWidgetWrapper.setDisplayOptions((toolbarWidgetWrapper.getDisplayOptions() & (-5)) | (enabled ? 4 : 0));
    }

    @Override
    public final void setMenuVisibility(boolean visible) {
        // An unchanged value returns early, so listeners are reached only on a real change.
        if (visible == this.menuVisible) {
            return;
        }
        this.menuVisible = visible;
        ArrayList arrayList = this.menuListeners;
        if (arrayList.size() <= 0) {
            return;
        }
        arrayList.get(0).getClass();
        throw new ClassCastException();
    }

    @Override
    public final void setSplitBackgroundEnabled(boolean enabled) {
    }

    @Override
    public final void setWindowTitle(CharSequence charSequence) {
        this.toolbarWrapper.setWindowTitle(charSequence);
    }

    @Override
    public boolean scheduleShowMenu() {
        ToolbarWidgetWrapper toolbarWidgetWrapper = this.toolbarWrapper;
        View viewGroup = toolbarWidgetWrapper.getViewGroup();
        SwitchRunnable invalidator = this.menuInvalidator;
        // Removing before posting keeps at most one refresh queued, so repeated calls before the
        // next frame collapse into one.
        viewGroup.removeCallbacks(invalidator);
        View viewGroup1 = toolbarWidgetWrapper.getViewGroup();
        WeakHashMap viewMap = c1_2.a;
        viewGroup1.postOnAnimation(invalidator);
        return true;
    }
}
