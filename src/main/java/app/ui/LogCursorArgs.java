/*
 * Navigation argument holder backed by a raw map, exposing a single boolean fromLookup entry;
 * equals, hashCode and toString depend on that entry alone.
 */
package app.ui;

import java.util.HashMap;

public final class LogCursorArgs {
    public final HashMap args = new HashMap();

    public final boolean isFromLookup() { return (Boolean) args.get("fromLookup"); }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        LogCursorArgs other = (LogCursorArgs) object;
        // Both sides must agree on whether the key is present before their values are compared.
        if (args.containsKey("fromLookup") != other.args.containsKey("fromLookup")) return false;
        if (isFromLookup() != other.isFromLookup()) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // The hash is 32 when the flag is true and 31 when it is false.
        result = 31 * result + (isFromLookup() ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() { return "LogCursorArgs{" + "fromLookup=" + isFromLookup() + "}"; }
}
