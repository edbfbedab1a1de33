/* Stand-in for Firebase In-App Messaging's display callbacks as the ads code names them (obfuscated, not served):
 * b = impression detected, h = message dismissed. */
package com.google.android.gms.internal.ads;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType;

public interface ah0 {
    void b();

    void h(InAppMessagingDismissType dismissType);
}
