// Stand-in for RecyclerView.ItemAnimator.ItemHolderInfo (a holder's bounds).
package unnamed;

public class ItemInfo {
    public int left;
    public int top;
}
