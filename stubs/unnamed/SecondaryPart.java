/* Stands in for the second part of a library resource pair (internal, not served) under the invented
 * name SecondaryPart; ResourcePair only holds it. */
package unnamed;

public class SecondaryPart {
}
