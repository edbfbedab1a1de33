/* Stand-in for a library merged Runnable (obfuscated af.d_2, not served): keeps its kind and
 * target; none of its cases is in this tree. */
package af;

public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
