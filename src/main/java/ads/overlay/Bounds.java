package ads.overlay;

/**
 * class is not synchronized.
 */
public final class Bounds
{
    /**
     * No ordering is enforced between left and right or between top and bottom.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
}
