/* Stand-in for a Play services phenotype update source (obfuscated s8.b_2, not served): b = the
 * client told of flag updates. */
package s8;

public class b_2 {
    public Object b;
}
