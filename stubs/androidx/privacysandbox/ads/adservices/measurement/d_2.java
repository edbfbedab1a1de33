/* Stand-in for the obfuscated direct Executor (d_2) handed to ProfileInstaller: runs each task on
 * the calling thread. */
package androidx.privacysandbox.ads.adservices.measurement;

import java.util.concurrent.Executor;

public final class d_2 implements Executor {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
