/* Stand-in for Firebase In-App Messaging's Action.Builder (not served): first holds the action
 * URL, second the button. */
package common;

public final class ValueHolder {
    public final int kind;
    public Object first;
    public Object second;

    public ValueHolder(int kind, boolean flag) {
        this.kind = kind;
    }
}
