/* Stands in for kotlinx.coroutines' LockFreeLinkedListNode (not served) under its obfuscated name:
 * a node that is never removed here. */
package kotlinx.coroutines.internal;

public class a {
    public boolean isRemoved() {
        return false;
    }
}
