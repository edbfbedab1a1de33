// Stand-in for a library component whose queue CompositeHandler checks (library internal).
package unnamed;

public final class ComponentHolder {
    public static final class Component {
        public Object queue;
    }

    public Component component;
}
