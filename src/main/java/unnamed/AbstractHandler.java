/*
 * Abstract base over OpenHelper with no added members. The build also joined Room's
 * delegating-helper marker, which the renaming named TaskCallback (the name TypedDispatcher's
 * callback class holds); nothing uses it, so it is left out.
 */
package unnamed;

public abstract class AbstractHandler implements OpenHelper {
}
