// Stand-in for a library scope object.
package unnamed;

public interface Scope {
}
