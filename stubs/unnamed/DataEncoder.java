/* Stands in for Glide's Encoder under the invented name DataEncoder; EncodeStrategyProvider calls none
 * of its members. */
package unnamed;

public interface DataEncoder {
}
