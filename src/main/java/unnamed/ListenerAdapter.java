/*
 * Abstract base joining OpenHelper and AdapterListener, adding no members.
 */
package unnamed;

public abstract class ListenerAdapter
implements OpenHelper,
AdapterListener {
}
