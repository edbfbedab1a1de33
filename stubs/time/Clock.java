/* Stand-in for a library clock interface (obfuscated, not served): millis is the current time. */
package time;

public interface Clock {
    long millis();
}
