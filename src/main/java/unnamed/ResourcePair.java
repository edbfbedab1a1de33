/*
 * Immutable holder pairing one primary part with one secondary part, each set once.
 */
package unnamed;

public final class ResourcePair {
    public final PrimaryPart primary;
    public final SecondaryPart secondary;

    public ResourcePair(PrimaryPart primaryPart, SecondaryPart secondaryPart) {
        this.primary = primaryPart;
        this.secondary = secondaryPart;
    }
}
