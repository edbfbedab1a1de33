/*
 * Callbacks an overlay holds; ErrorNotifyTask calls onFailure with targetPackage, errorCode and
 * errorMessage.
 */
package app.torrifen;

import android.os.Bundle;

public interface HsdpCallback {
    void onBound();
    void onUpdate(Bundle bundle);
    void onShown(Bundle bundle);
    void onCancel();
    void onFailure(Bundle bundle);
    void onUnbound();
}
