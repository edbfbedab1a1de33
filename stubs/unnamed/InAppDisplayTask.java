// Stand-in for FIAM's impression timer task tied to a display.
package unnamed;

public class InAppDisplayTask {
    public InAppDisplayManager display;
}
