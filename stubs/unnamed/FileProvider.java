/* Stands in for Kotlin's Function0 under the invented name FileProvider: invoke() supplies a value. */
package unnamed;

public interface FileProvider {
    Object invoke();
}
