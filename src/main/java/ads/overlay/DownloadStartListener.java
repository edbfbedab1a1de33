/*
 * Provides one shared WebView DownloadListener whose onDownloadStart ignores the URL and every
 * other argument, starting nothing itself.
 */
package ads.overlay;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener
{

    public static final DownloadStartListener instance = new DownloadStartListener();


    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
    {
        int i = com.google.android.gms.ads.internal.overlay.b_2.y;
    }
}
