/* Stand-in for the Vungle (Liftoff) SDK's BidTokenCallback (not served). */
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String bidToken);

    void onBidTokenError(String errorMessage);
}
