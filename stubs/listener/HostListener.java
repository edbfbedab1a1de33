/* Stand-in for a library listener (obfuscated, not served): onChanged is told when a host changes. */
package listener;

import host.Host;

public interface HostListener {
    void onChanged(Host host);
}
