// Stand-in for a pooled holder whose data and listener are cleared on release.
package unnamed;

public class RecycledHolder {
    public Object data;
    public Object listener;
}
