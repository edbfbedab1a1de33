// Stand-in for ViewPager2's accessibility provider under an obfuscated name: e_2 is its ViewPager2.
package unnamed;

public final class ja2 {
    public Object e_2;
}
