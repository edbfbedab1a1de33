/* Stands in for Kotlin's Function1 under the invented name function.UnaryFunction. */
package function;

public interface UnaryFunction {
    Object invoke(Object arg);
}
