/*
 * Stand-in for Play services' MessengerIpcClient connection (obfuscated t5.h_2, not served): a =
 * state (2 = connected) and a(reason) = fail, c = the service proxy and c() = unbind when idle, e =
 * pending requests by id, f.c = the client's scheduler.
 */
package t5;

import android.util.SparseArray;

import java.util.concurrent.ScheduledExecutorService;

public class h_2 {
    public int a;
    public app.ui.f4_2 c;
    public final SparseArray e = new SparseArray();
    public final Client f;
    public String failure;

    public h_2(Client f) {
        this.f = f;
    }

    public synchronized void a(String reason) {
        failure = reason;
        a = 4;
    }

    public synchronized void c() {
        if (a == 2 && e.size() == 0) {
            a = 3;
        }
    }

    public static class Client {
        public final ScheduledExecutorService c;

        public Client(ScheduledExecutorService c) {
            this.c = c;
        }
    }
}
