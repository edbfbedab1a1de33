// Stand-in for FIAM's InAppMessage model as the metrics logger reads it (not served).
package unnamed;

public final class InAppMessageInfo {
}
