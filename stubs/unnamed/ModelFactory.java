// Stand-in for androidx.lifecycle's ViewModelProvider.Factory under the name the code uses.
package unnamed;

public interface ModelFactory {
    ScreenModel create(Class cls);
}
