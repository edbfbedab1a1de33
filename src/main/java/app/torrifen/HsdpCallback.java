package app.torrifen;

import android.os.Bundle;

/**
 * Overlay lifecycle callbacks; onFailure bundles hold targetPackage, errorCode and errorMessage.
 */
public interface HsdpCallback {
    void onBound();
    void onUpdate(Bundle bundle);
    void onSuccess(Bundle bundle);
    void onCancel();
    void onFailure(Bundle bundle);
    void onUnbound();
}
