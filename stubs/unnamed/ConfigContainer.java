// Stand-in for Remote Config's ConfigContainer (not served): the fetch time the activation compares.
package unnamed;

import java.util.Date;

public final class ConfigContainer {
    public Date fetchTime;
}
