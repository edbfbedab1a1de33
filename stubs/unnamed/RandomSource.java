/* Stands in for kotlin.random's AbstractPlatformRandom under the invented name RandomSource: it hands
 * out the java.util.Random to draw from. */
package unnamed;

import java.util.Random;

public abstract class RandomSource {
    public abstract Random getRandom();
}
