// Stand-in for a library view model with no state.
package unnamed;

public final class DefaultModel extends ScreenModel {
}
