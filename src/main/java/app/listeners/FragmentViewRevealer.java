/*
 * Watches fragment view creation and acts only for the one fragment it was given, matched by
 * identity. It passes itself to the fragment manager's f0, then puts the created view into the
 * stored FrameLayout.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import app.fragments.FragmentCallbacks;

/** Once the given fragment's view is created, stops listening and adds that view to the container. */
public final class FragmentViewRevealer extends FragmentCallbacks {
    public final androidx.fragment.app.b_2 fragment;
    public final FrameLayout container;

    public FragmentViewRevealer(ContainerUtils containers, androidx.fragment.app.b_2 fragment,
            FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onFragmentViewCreated(androidx.fragment.app.e_2 fragmentManager, androidx.fragment.app.b_2 viewedFragment,
            View view) {
        // This uses reference equality, so another instance of the same fragment class does not
        // match.
        if (viewedFragment == fragment) {
            fragmentManager.f0(this);
            ContainerUtils.addViewToContainer(view, container);
        }
    }
}
