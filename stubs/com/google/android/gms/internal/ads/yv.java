/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (executor holders). */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class yv {
    public static final xv a = Runnable::run;
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
}

