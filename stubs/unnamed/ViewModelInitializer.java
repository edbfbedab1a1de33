// Stand-in for androidx.lifecycle's ViewModelInitializer (class and its initializer).
package unnamed;

public final class ViewModelInitializer {
    public final ClassReference clazz;
    public final InitializerFunction initializer;

    public ViewModelInitializer(ClassReference clazz, InitializerFunction initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
