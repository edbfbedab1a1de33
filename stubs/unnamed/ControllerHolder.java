// Stand-in for a library object holding an ObserverController (library internal).
package unnamed;

public final class ControllerHolder {
    public ObserverController controller;
}
