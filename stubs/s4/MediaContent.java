/* Stands in for the Mobile Ads SDK's MediaContent (not served) under the obfuscated package s4. */
package s4;

public interface MediaContent {
}
