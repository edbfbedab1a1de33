/*
 * Callback that receives an item and an integer change type when that item changes.
 */
package unnamed;

public interface ItemChangeListener {
    void notifyChanged(ItemListener item, int type);
}
