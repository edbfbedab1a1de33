/* Stand-in for a library host type (obfuscated, not served) that HostListener is told about. */
package host;

public interface Host {
}
