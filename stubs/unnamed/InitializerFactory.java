// Stand-in for androidx.lifecycle's InitializerViewModelFactory.
package unnamed;

/**
 * Has no create method, unlike the androidx factory.
 */
public final class InitializerFactory {
    public final ViewModelInitializer[] initializers;

    public InitializerFactory(ViewModelInitializer[] initializers) {
        this.initializers = initializers;
    }
}
