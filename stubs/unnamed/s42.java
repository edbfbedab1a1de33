// Stand-in for a Glide registry entry under its obfuscated name: resource class a, handler b.
package unnamed;

public final class s42 {
    public Class a;
    public r42 b;
}
