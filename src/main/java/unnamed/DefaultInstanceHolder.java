/*
 * Single shared instance of an InstanceBase subclass that adds no members.
 */
package unnamed;

public final class DefaultInstanceHolder extends InstanceBase {
    public static final DefaultInstanceHolder instance = new DefaultInstanceHolder();
}
