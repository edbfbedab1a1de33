/* Stand-in for a library internal (obfuscated pf.s2_2, not served): M tells whether it is set. */
package pf;

public class s2_2 {
    public boolean set;

    public boolean M() {
        return set;
    }
}
