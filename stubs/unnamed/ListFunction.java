// Stand-in for a library Function applied to a list.
package unnamed;

public interface ListFunction {
    Object apply(Object list);
}
