/*
 * Stands in for Glide's resource-drawable decoder hooks under an invented name.
 */
package app.loader;

import android.content.res.Resources;

public interface ResourceFetcher {
    Class getDrawableType();

    void onDrawableLoaded(Object drawable);

    Object loadDrawable(int resId, Resources.Theme theme, Resources resources);
}
