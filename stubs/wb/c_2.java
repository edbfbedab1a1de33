/*
 * Stand-in for a Firebase In-App Messaging campaign (obfuscated, not served): n = is a
 * foreground-triggered campaign, q = its triggering conditions.
 */
package wb;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<ea.i_2> triggers = new ArrayList<>();
    public boolean foreground;

    public boolean n() {
        return foreground;
    }

    public List<ea.i_2> q() {
        return triggers;
    }
}
