// Stand-in for a library marker interface named in UiHelper's implements list.
package unnamed;

public interface Releasable {
}
