// Stand-in for Glide's ModelLoader.handles check.
package unnamed;

public interface ModelMatcher {
    boolean handles(Object model);
}
