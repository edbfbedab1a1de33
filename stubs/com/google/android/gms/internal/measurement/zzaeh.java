/* Stand-in for Play services' protobuf InvalidProtocolBufferException (zzaeh, not served). */
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class zzaeh extends IOException {
    public zzaeh(String message) {
        super(message);
    }
}
