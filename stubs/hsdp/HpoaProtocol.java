/* Stand-in for Play Core's IHpoaService.Stub (not served): version is read before a binder is
 * turned into the interface. */
package hsdp;

public final class HpoaProtocol {
    public static int version;
}
