/* Stand-in for the Vungle (Liftoff) SDK's NativeVideoListener (not served). */
package com.vungle.ads.nativead;

public interface NativeVideoListener {
    void onVideoPlay();

    void onVideoPause();

    void onVideoEnd();

    void onVideoMute();

    void onVideoUnmute();
}
