/*
 * Stands in for an obfuscated library type that app.torrifen.Helpers only names in an abstract
 * member's signature (getController(): m_2).
 */
package s9;

public class m_2 {
}
