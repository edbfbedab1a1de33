/* Stand-in for Firebase Performance's app-start tracker (obfuscated l3.v_2, not served): d is set
 * once the first frame is drawn. */
package l3;

import java.util.concurrent.atomic.AtomicBoolean;

public final class v_2 {
    private static final v_2 INSTANCE = new v_2();
    public final AtomicBoolean d = new AtomicBoolean();

    public static v_2 a() {
        return INSTANCE;
    }
}
