/* Stand-in for Play Core's IHsdpService.Stub (not served): marker is read before a binder is
 * turned into the interface. */
package hsdp;

public final class HsdpServiceStub {
    public static int marker;
}
