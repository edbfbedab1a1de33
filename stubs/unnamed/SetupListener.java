// Stand-in for a library callback with a teardown step, named in TypedDispatcher's implements list.
package unnamed;

public interface SetupListener {
    void teardown();
}
