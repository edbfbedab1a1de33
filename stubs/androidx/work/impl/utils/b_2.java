/*
 * Stand-in for the emoji2 metadata-loading task under its obfuscated name (library internal, not
 * served here): it loads nothing.
 */
package androidx.work.impl.utils;

public final class b_2 implements Runnable {
    public b_2(int kind, Object loader, Object callback, Object executor) {
    }

    @Override
    public void run() {
    }
}
