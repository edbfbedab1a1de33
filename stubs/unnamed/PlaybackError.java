/* Stands in for a media player's playback exception (library, not served) under the invented name
 * PlaybackError. */
package unnamed;

public class PlaybackError extends Exception {
}
