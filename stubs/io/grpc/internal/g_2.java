/* Stand-in for a gRPC internal (obfuscated ManagedChannelImpl) that VerificationHelper's library cases name; only its fields used there. */
package io.grpc.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import report.ReportFragment;
import session.CallTransport;

public class g_2 {
    public ReportFragment y;
    public final AtomicBoolean G = new AtomicBoolean();
    public CallTransport E;
    public Executor m = Runnable::run;
}

