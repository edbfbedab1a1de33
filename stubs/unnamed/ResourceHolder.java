// Stand-in for Glide's Resource: holds a decoded resource.
package unnamed;

public interface ResourceHolder {
    Object get();
}
