// Stand-in for Firebase In-App Messaging's Action.Builder.
package unnamed;

public final class ActionBuilder {
    public final byte kind;
    public Object actionUrl;
    public Object button;

    public ActionBuilder(byte kind, boolean unused) {
        this.kind = kind;
    }
}
