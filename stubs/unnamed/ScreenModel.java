// Stand-in for androidx.lifecycle.ViewModel as the library fragment names it.
package unnamed;

public class ScreenModel {
}
