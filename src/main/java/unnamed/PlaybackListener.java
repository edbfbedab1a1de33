/*
 * Callbacks for playback lifecycle changes and errors, with an ad tag URI and error type.
 */
package unnamed;

public interface PlaybackListener {
    void onStopped();
    void onStarted();
    void onReady();
    void onPaused();
    void onError(PlaybackError exception, String adTagUri, String errorType);
    void onCompleted();
}
