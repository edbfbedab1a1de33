/*
 * Static wrappers over newer platform calls: showing an activity over the lock screen, giving a
 * WebView the no-op text classifier, and creating a DelegateLastClassLoader that prefers dexPath
 * classes over parent; init does nothing.
 */
package ads.overlay;

import android.app.Activity;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;

import dalvik.system.DelegateLastClassLoader;

public abstract class WindowUtils
{
    public static void init() {}

    public static void showOverLockScreen(android.app.Activity window)
    {
        window.setShowWhenLocked(true);
    }

    public static void disableTextClassifier(WebView webView)
    {
        webView.setTextClassifier(TextClassifier.NO_OP);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String dexPath)
    {
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
