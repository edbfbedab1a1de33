/* Stands in for a Google Mobile Ads SDK debug-menu class (not served); only its type is named. */
package app.support;

public class DebugSupport {
}
