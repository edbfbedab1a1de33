/*
 * One stored forensic category of a number: the category id and where it came from
 * ("analisis" for the server analysis, "usuario" for the user's own choice).
 */
package unnamed;

public final class ForensicCategory {
    public final String category;
    public final String source;

    public ForensicCategory(String category, String source) {
        this.category = category;
        this.source = source;
    }
}
