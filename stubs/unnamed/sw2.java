// Stand-in for an obfuscated WindowInsetsCompat as the pasted AppBarLayout listener passes it.
package unnamed;

public final class sw2 {
}
