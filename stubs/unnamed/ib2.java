// Stand-in for an obfuscated library type TaggedDelegate's pasted library code names (library internal).
package unnamed;

public class ib2 {
}
