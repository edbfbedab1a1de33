/* Stand-in for a Kotlin suspend function as the privacy-sandbox adapters pass it (invented name, library internal). */
package coroutines;

public interface SuspendFunction {
}
