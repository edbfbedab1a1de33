/*
 * Action mode shown in DecorActionBar's contextView: title, subtitle and custom view are written
 * there, and the menu built in the constructor reports item clicks and mode changes back here.
 * Item clicks go to the PagerDelegate wrapped by the callback. Most operations act only while
 * host.actionMode is this instance, and finish tears down once, either directly or by handing the
 * callback to the hide animation.
 */
package app.core;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.n_2;
import androidx.appcompat.view.menu.p_2;

import actionmode.ModeCallback;

import modes.BaseActionMode;
import modes.CompatMenuInflater;

import pager.PagerDelegate;

import java.lang.ref.WeakReference;

public final class ToolbarActionMode extends BaseActionMode implements n_2 {
    public final Context context;
    public final p_2 menu;
    public ModeCallback callback;
    public WeakReference customViewRef;
    public final DecorActionBar host;

    public ToolbarActionMode(DecorActionBar actionBar, Context context, ModeCallback modeCallback) {
        this.host = actionBar;
        this.context = context;
        this.callback = modeCallback;
        p_2 menuBuilder = new p_2(context);
        menuBuilder.l = 1;
        this.menu = menuBuilder;
        menuBuilder.e = this;
    }

    @Override
    public final void finish() {
        DecorActionBar actionBar = this.host;
        // A mode that is no longer active ignores finish, so a repeated call does nothing.
        if (actionBar.actionMode != this) {
            return;
        }
        boolean defer = actionBar.deferModeDestroy;
        // With deferModeDestroy set, onDestroyActionMode runs later from AnimationEndListener mode
        // 0; otherwise it runs at once.
        if (defer) {
            actionBar.deferredMode = this;
            actionBar.deferredModeCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        // A null callback makes onMenuItemSelected return false and onMenuModeChange return early
        // after finish.
        this.callback = null;
        actionBar.animateToMode(false);
        actionBar.contextView.closeMode();
        actionBar.overlayLayout.setHideOnContentScrollEnabled(actionBar.hideOnContentScroll);
        actionBar.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        WeakReference weakReference = this.customViewRef;
        // Held weakly so the mode does not keep the view alive; it is null before setCustomView,
        // and then null is returned.
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final p_2 getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.context);
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.host.contextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.host.contextView.getTitle();
    }

    @Override
    public final void invalidate() {
        if (this.host.actionMode != this) {
            return;
        }
        p_2 menuBuilder = this.menu;
        menuBuilder.w();
        // Both paths call v after onPrepareActionMode, so the menu is closed out even when the
        // callback throws, and the throwable is then rethrown.
        try {
            this.callback.onPrepareActionMode(this, menuBuilder);
            menuBuilder.v();
        } catch (Throwable th) {
            menuBuilder.v();
            throw th;
        }
    }

    @Override
    public final boolean isTitleOptional() {
        return this.host.contextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.host.contextView.setCustomView(view);
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitleRes(int resId) {
        setSubtitle(this.host.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.host.contextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitleRes(int resId) {
        setTitle(this.host.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.host.contextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        this.titleOptionalHint = titleOptional;
        this.host.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(p_2 menuBuilder, MenuItem menuItem) {
        ModeCallback modeCallback = this.callback;
        if (modeCallback != null) {
            // The callback's wrapped object must be a PagerDelegate; it decides the result for the
            // clicked item.
            return ((PagerDelegate) modeCallback.wrapped).onActionItemClicked(this, menuItem);
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(p_2 menuBuilder) {
        if (this.callback == null) {
            return;
        }
        // The menu is prepared again before the overflow is shown, so the shown items reflect
        // onPrepareActionMode.
        invalidate();
        this.host.contextView.showOverflowMenu();
    }
}
