/*
 * Kinds 0 and 1 call owner.c() directly on the current thread; any other kind submits a new kind-1
 * task to owner.f, so that same call runs on that executor instead.
 */
package unnamed;

public final class DelayedTask2
implements Runnable {
    public final byte kind;
    public final com.google.android.gms.internal.ads.c4 owner;

    public DelayedTask2(com.google.android.gms.internal.ads.c4 owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                this.owner.c();
                return;
            }
            case 0: {
                this.owner.c();
                return;
            }
        }
        DelayedTask2 task = new DelayedTask2(this.owner, (byte) 1);
        this.owner.f.execute(task);
    }
}
