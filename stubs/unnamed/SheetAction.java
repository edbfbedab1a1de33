// Stand-in for material SideSheetBehavior's settle runnable (material internal, not in the served 1.4.0).
package unnamed;

public abstract class SheetAction {
    public boolean pending;
    public Object behavior;
    public int state;

    public abstract void setState(int state);
}
