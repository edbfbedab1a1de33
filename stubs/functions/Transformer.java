/* Stand-in for a library function type (invented name functions.Transformer): apply. */
package functions;

public interface Transformer {
    Object apply(Object input);
}
