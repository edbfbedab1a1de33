package unnamed;

/**
 * An interface with a callback method that is invoked when a result is ready.
 */
public interface ResultCallback {
  /**
   * Invoked when the callback is to be executed.
   */
  void onResult(ResultSource flags, com.google.android.gms.internal.ads.m1 error);
}
