// Stand-in for Material's AnimationUtils.lerp for int values.
package unnamed;

public final class AnimMath {
    public static int lerp(int start, float fraction, int end) {
        return start + Math.round(fraction * (end - start));
    }
}
