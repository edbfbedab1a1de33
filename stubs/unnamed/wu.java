// Stand-in for Glide's EngineJobFactory parts under an obfuscated name (Glide is not on the class path).
package unnamed;

public final class wu {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
