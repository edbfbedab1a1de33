// Stand-in for a Tasks cancellation helper holding its TaskSource (not served).
package unnamed;

public final class CancellationHolder {
    public TaskSource source;
}
