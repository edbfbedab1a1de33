/* Stands in for the Mobile Ads SDK's VideoOptions (not served) under the obfuscated package s4. */
package s4;

public final class VideoOptions {
}
