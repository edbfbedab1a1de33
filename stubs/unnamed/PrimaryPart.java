/* Stands in for the first part of a library resource pair (internal, not served) under the invented
 * name PrimaryPart; ResourcePair only holds it. */
package unnamed;

public class PrimaryPart {
}
