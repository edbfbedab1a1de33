/*
 * Hands out a Random by calling get() on the ThreadLocalHolder built in the constructor and
 * casting the result to Random.
 */
package unnamed;

import java.util.Random;

public final class RandomProvider extends RandomSource {

    public final ThreadLocalHolder randomHolder;

    public RandomProvider() {
        super();
        this.randomHolder = new ThreadLocalHolder((byte)1);
    }

    @Override
    public final Random getRandom() {
        Object random = this.randomHolder.get();
        return (Random)random;
    }
}
