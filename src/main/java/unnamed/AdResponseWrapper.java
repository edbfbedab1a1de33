/*
 * Adds no behavior of its own and only passes the source to AdsSignalsBase.
 */
package unnamed;

public final class AdResponseWrapper extends AdsSignalsBase {
   public AdResponseWrapper(com.google.android.gms.internal.ads.s9 source) {
      super(source);
   }
}
