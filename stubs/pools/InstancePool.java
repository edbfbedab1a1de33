/* Stand-in for Glide's job pool (library internal, invented name pools.InstancePool). */
package pools;

public class InstancePool {
}
