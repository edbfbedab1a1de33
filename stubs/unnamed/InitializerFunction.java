// Stand-in for the Kotlin function that builds a view model from creation extras.
package unnamed;

public interface InitializerFunction {
}
