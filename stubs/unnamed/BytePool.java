// Stand-in for Glide's ArrayPool.
package unnamed;

public interface BytePool {
    Object get(int size, Class type);

    void put(Object array);
}
