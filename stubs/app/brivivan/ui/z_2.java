/* Stand-in for a Play services measurement flag set (obfuscated z_2, not served): Z is the
 * service-reconnect delay in milliseconds; a(null) answers its default. */
package app.brivivan.ui;

public final class z_2 {
    public static final Flag Z = new Flag(0L);

    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object a(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
