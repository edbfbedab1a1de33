/* Stand-in for the Play services measurement flag registry (obfuscated, not served): the list of
 * all flags, read before a flag so that the registry is set up first. */
package app.brivivan.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List flags = Collections.synchronizedList(new ArrayList());
}
