/*
 * Stands in for an obfuscated library type that app.torrifen.Helpers only names in an abstract
 * member's signature (configure(c_2)).
 */
package s9;

public class c_2 {
}
