/*
 * Applies ad parameters from a HashMap to a GestureController, and the mode chosen at construction
 * decides which key is read. Mode 0 reads "gesture" and maps "flick" and "shake" to the matching
 * gesture, with NONE for any other text. Every other mode reads "test_mode_enabled" and switches
 * test mode. In both modes a missing or empty value leaves the controller unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzedl;

import java.util.HashMap;

public final class GestureAndTestModeListener implements AdParamsHandler {
    public final byte mode;
    public final GestureController gestureController;

    public GestureAndTestModeListener(GestureController gestureController, byte mode) {
        this.mode = mode;
        this.gestureController = gestureController;
    }

    @Override
    public final void applyParams(final HashMap params) {
        final GestureController controller;
        switch (this.mode) {
            case 0:
                controller = this.gestureController;
                String gestureString = (String) params.get("gesture");
                if (!TextUtils.isEmpty(gestureString)) {
                    // The hash code only narrows the choice and equals confirms it, so a different
                    // string that shares a hash still falls through to NONE.
                    switch (gestureString.hashCode()) {
                        case 97520651:
                            if (gestureString.equals("flick")) {
                                controller.setGesture(zzedl.FLICK, true);
                                break;
                            }
                            controller.setGesture(zzedl.NONE, true);
                            break;
                        case 109399814:
                            if (gestureString.equals("shake")) {
                                controller.setGesture(zzedl.SHAKE, true);
                                break;
                            }
                            controller.setGesture(zzedl.NONE, true);
                            break;
                        default:
                            controller.setGesture(zzedl.NONE, true);
                            break;
                    }
                }
                break;
            default:
                controller = this.gestureController;
                String testModeString = (String) params.get("test_mode_enabled");
                if (!TextUtils.isEmpty(testModeString)) {
                    // The match is exact and case-sensitive, so "true" enables test mode while
                    // "TRUE", "1" or "yes" disable it.
                    boolean isTestModeEnabled = testModeString.equals("true");
                    controller.setTestMode(isTestModeEnabled);
                }
                break;
        }
    }
}
