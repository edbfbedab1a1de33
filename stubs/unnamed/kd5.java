// Stand-in for an ads-SDK list capacity helper under its obfuscated name (Guava expandedCapacity).
package unnamed;

public final class kd5 {
    public static int d(int oldCapacity, int minCapacity) {
        return Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1);
    }
}
