// Stand-in for Crashlytics' startup state under its obfuscated name: c is the controller.
package unnamed;

public final class h34 {
    public Object c;
}
