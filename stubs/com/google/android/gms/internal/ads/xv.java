/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an executor). */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface xv extends Executor {
}

