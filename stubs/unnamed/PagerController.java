// Stand-in for ViewPager2's accessibility provider (holds the pager).
package unnamed;

public class PagerController {
    public Object viewPager;
}
