// Stand-in for the obfuscated AdapterHelper.UpdateOp of RecyclerView: command a, start b, count d.
package unnamed;

public final class e4 {
    public byte a;
    public int b;
    public int d;
}
