/* Stand-in for a Play services measurement flag-source marker (obfuscated, not served); the flag
 * value itself is read through app.brivivan.ui.Scheduler.get. */
package flags;

public interface FlagSource {
}
