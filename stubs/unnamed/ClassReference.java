// Stand-in for kotlin.reflect.KClass as the androidx view-model initializer names it.
package unnamed;

public interface ClassReference {
    String getQualifiedName();
}
