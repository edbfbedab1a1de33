/* Stand-in for a library state holder (obfuscated, not served) that a SharedHelper constructor
 * takes and does not keep. */
package state;

public final class StateHolder {
}
