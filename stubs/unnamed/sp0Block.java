// Stand-in for the block a CallbackToFutureAdapter completer runs (library internal).
package unnamed;

public interface sp0Block {
}
