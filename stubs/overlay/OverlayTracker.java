/* Stand-in for the Mobile Ads LMD overlay tracker (library internal, invented name): its token and state; events go
 * nowhere (ads never fill). */
package overlay;

import java.util.Map;

public class OverlayTracker {
    public String token;
    public Object data;
    public boolean active;

    public void dispatchEvent(String name, Map params) {
    }
}
