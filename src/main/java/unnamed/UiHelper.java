/*
 * A single class implements many small callback, loader and factory interfaces, and the byte type
 * fixed at construction picks the behaviour of the methods that switch on it. Static helpers
 * compute and interpolate tab indicator bounds, build view-model entries, make random identifiers
 * and turn in-app message protos into models. Other helpers show alerts, dismiss dialogs and show
 * messages against one shared static activity. withActivity must run before those helpers, since
 * they all read currentActivity, and showToast requires it to be non-null.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumbersUpdateTask;

public class UiHelper implements TaskCompleteListener, ItemConsumer, ListResetter, SharedResource, LoaderFactory,
        ItemPredicate, PriorityProvider, FileEncoder, MediaSourceInitializer, ModelMatcher, RequestErrorListener,
        Releasable, CallbackHandler, ViewPager2.PageTransformer {
    /**
     * Set by withActivity and read by the dialog, alert and message helpers; being static, the
     * activity passed last is used by every caller.
     */
    public static HostActivity currentActivity;

    /**
     * Kept so that a new toast cancels the previous one instead of queuing behind it.
     */
    public static Toast currentToast = null;

    public static ProgressDialog progressDialog;

    /**
     * Variant code: 20 selects the file-descriptor loader in build, 19 takes its own branch in
     * onErrorResponse, 3 makes toString return "EmptyConsumer", and 12 is the onboarding page
     * transformer.
     */
    public final byte type;


    public UiHelper(byte t) {
        this.type = t;
    }

    /**
     * The maps are not read; this constructor only fixes the variant code.
     */
    public UiHelper(Map map, Map map1, Map map2, Map map3, Map map4) {
        this.type = 18;
    }

    /**
     * Reads the cipher suite and the first local and peer certificates without keeping them. A
     * peer that is not verified is logged at FINE level and construction still completes.
     */
    public UiHelper(SSLSession session) {
        this.type = 7;
        session.getCipherSuite();
        Certificate[] localCertificates = session.getLocalCertificates();
        if (localCertificates != null) {
            Certificate certificate = localCertificates[0];
        }
        try {
            Certificate[] peerCertificates = session.getPeerCertificates();
            if (peerCertificates != null) {
                Certificate certificate = peerCertificates[0];
            }
        } catch (SSLPeerUnverifiedException e) {
            TlsLog.logger.log(Level.FINE, "Peer cert not available for peerHost=" + session.getPeerHost(), e);
        }
    }

    /**
     * The task argument is not read; only the variant code is set.
     */
    public UiHelper(SpamNumbersUpdateTask t) {
        this.type = 23;
    }

    /**
     * Returns an empty rectangle for a null view, so interpolating toward a missing tab does not
     * throw.
     */
    public static RectF getIndicatorBounds(TabLayout layout, View view) {
        if (view == null) {
            return new RectF();
        }
        // Content-sized indicator, at least 24dp wide, centred on the tab
        if (!layout.isTabIndicatorFullWidth() && view instanceof TabItemView) {
            TabItemView tabView = (TabItemView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            // The 24dp minimum is converted to pixels for this tab's context, so the floor scales
            // with screen density.
            int minWidth = (int) DimensionUtil.dpToPx(tabView.getContext(), 24);
            int width = contentWidth < minWidth ? minWidth : contentWidth;
            int left = tabView.getLeft();
            int centerX = (tabView.getRight() + left) / 2;
            int top = tabView.getTop();
            int centerY = (tabView.getBottom() + top) / 2;
            int halfWidth = width / 2;
            int boundsTop = centerY - contentHeight / 2;
            int boundsBottom = centerY + contentHeight / 2;
            // Example at 2 px per dp: a tab spanning 100 to 300 horizontally and 0 to 48
            // vertically, with content 10 wide and 20 high, gets width 48 and centre (200, 24),
            // giving the rectangle (176, 14, 224, 34).
            return new RectF(centerX - halfWidth, boundsTop, halfWidth + centerX, boundsBottom);
        }
        // A full-width indicator, or any view that is not a TabItemView, uses the view's whole
        // frame.
        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /**
     * Each call makes a fresh random key, so entries built here never share a key. The getClass
     * calls throw NullPointerException at once for a null storeOwner or lifecycleState. owner,
     * defaultArgs and factory are passed on unchecked.
     */
    public static ViewModelEntry createViewModel(OwnerContext owner, StoreOwner storeOwner, Bundle defaultArgs,
                                         Lifecycle.State lifecycleState, ViewModelFactory factory) {
        String key = UUID.randomUUID().toString();
        key.getClass();
        storeOwner.getClass();
        lifecycleState.getClass();
        return new ViewModelEntry(owner, storeOwner, defaultArgs, lifecycleState, factory, key, null);
    }

    /**
     * Builds a 22-character URL-safe identifier from a random UUID. The buffer has one byte more
     * than the UUID needs, to hold the extra byte filled in below.
     */
    public static String randomBase64Id() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer b = ByteBuffer.wrap(new byte[17]);
        b.putLong(uuid.getMostSignificantBits());
        b.putLong(uuid.getLeastSignificantBits());
        byte[] randomBytes = b.array();
        // The first byte is copied to the end and gets a fixed 0111 prefix
        randomBytes[16] = randomBytes[0];
        // Byte 0 now starts with the bits 0111, so the first six bits are 011100 to 011111 (28 to
        // 31), and the first character is always one of c, d, e or f.
        randomBytes[0] = (byte) (randomBytes[0] & 0x0F | 0x70);
        String generatedId =
                new String(Base64.encode(randomBytes, 11), Charset.defaultCharset()).substring(0, 22);
        return generatedId;
    }

    /**
     * Starts from the builder that newActionBuilder filled with the URL. A button equal to the
     * default instance is treated as absent and leaves the builder's button as it was. Otherwise
     * the button needs a non-empty color and text that has a color, and any missing part logs an
     * error and returns null for the whole action.
     */
    public static ActionModel decodeAction(ActionProto action, ButtonProto button) {
        ActionBuilder builder = newActionBuilder(action);
        if (!button.equals(ButtonProto.getDefaultInstance())) {
            String buttonColor;
            if (!TextUtils.isEmpty(button.getButtonHexColor())) {
                buttonColor = button.getButtonHexColor();
            } else {
                buttonColor = null;
            }
            TextModel text;
            if (button.hasText()) {
                TextProto textProto = button.getText();
                String content = !TextUtils.isEmpty(textProto.getText()) ? textProto.getText() : null;
                String textColor;
                if (!TextUtils.isEmpty(textProto.getHexColor())) {
                    textColor = textProto.getHexColor();
                } else {
                    textColor = null;
                }
                // The text color is checked before the button color, so a button missing both
                // reports only the text error.
                if (TextUtils.isEmpty(textColor)) {
                    InAppLog.logError("Text model must have a color");
                    return null;
                }
                text = new TextModel(content, textColor);
            } else {
                text = null;
            }
            if (TextUtils.isEmpty(buttonColor)) {
                InAppLog.logError("Button model must have a color");
                return null;
            }
            // Reached when the proto has no text field; text content itself may still be null.
            if (text == null) {
                InAppLog.logError("Button model must have text");
                return null;
            }
            builder.button = new ButtonModel(text, buttonColor);
        }
        return new ActionModel((String) builder.actionUrl, (ButtonModel) builder.button);
    }

    /**
     * Empty strings become null. A null content is accepted, but a missing color logs an error and
     * returns null.
     */
    public static TextModel decodeText(TextProto textProto) {
        String textColor;
        if (!TextUtils.isEmpty(textProto.getHexColor())) {
            textColor = textProto.getHexColor();
        } else {
            textColor = null;
        }
        String content = !TextUtils.isEmpty(textProto.getText()) ? textProto.getText() : null;
        if (!TextUtils.isEmpty(textColor)) {
            return new TextModel(content, textColor);
        }
        InAppLog.logError("Text model must have a color");
        return null;
    }

    /**
     * The URL is copied only when non-empty; otherwise actionUrl keeps whatever the constructor
     * gave it.
     */
    public static ActionBuilder newActionBuilder(ActionProto action) {
        ActionBuilder builder = new ActionBuilder((byte) 2, false);
        if (!TextUtils.isEmpty(action.getActionUrl())) {
            String actionUrl = action.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                builder.actionUrl = actionUrl;
            }
        }
        return builder;
    }

    /**
     * Does nothing while no activity is set or the activity is finishing or destroyed. The
     * IllegalArgumentException that Android throws when dismissing a dialog whose window is
     * already detached is ignored.
     */
    public static void dismissDialog() {
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * Besides returning a type-10 instance, this replaces the shared static activity for every
     * helper in the class.
     */
    public static UiHelper withActivity (HostActivity activity) {
        UiHelper component = new UiHelper((byte)10);
        currentActivity = activity;
        return component;
    }

    private final void ignoreRequestError(VolleyError error) {
    }

    /**
     * Uses the same activity guard as dismissDialog. The dialog shows the launcher icon, the app
     * name as title and an OK button with a NoopListener. BadTokenException, thrown when the
     * activity window is no longer valid, is ignored.
     */
    public static void showAlert(String message) {
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            try {
                DialogBuilder dialogBuilder = new DialogBuilder(currentActivity, R.style.CustomAlertDialogTheme);
                DialogParams params = dialogBuilder.params;
                params.iconId = R.mipmap.ic_launcher;
                params.title = currentActivity.getString(R.string.app_name);
                params.message = message;
                dialogBuilder.setOkListener(new NoopListener((byte)10));
                dialogBuilder.show();
            } catch (WindowManager.BadTokenException ignored) {

            }
        }
    }

    /**
     * Prefers a MessageBar anchored to the activity's content view and falls back to a toast only
     * when that view is missing. The toast uses Toast.LENGTH_LONG.
     */
    public static void showToast(String message) {

        View rootView = currentActivity.findViewById(android.R.id.content);
        if (rootView != null) {
            MessageBar snackbar = MessageBar.make(rootView, message);
            snackbar.show();
            return;
        }
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(currentActivity, message, Toast.LENGTH_LONG);
        currentToast.show();
    }

    /**
     * Both paths end in AnalysisEngine.sendDeviceUpdate(true). On success the token is stored in
     * AnalysisEngine.token before registration runs; on failure registration runs with whatever
     * token already held.
     */
    @Override
    public final void onComplete(Task2 task) {
        if (!task.isSuccessful()) {
            Log.w("obvovia", "Fetching FCM registration token failed",
                    task.getException());
            AnalysisEngine.sendDeviceUpdate(true);
            return;
        }
        String token = (String) task.getResult();
        Log.w("obvovia", "Token received");
        FirebaseAnalytics analytics = MainActivity.analytics;
        AnalysisEngine.token = token;
        AnalysisEngine.sendDeviceUpdate(true);
    }

    @Override
    public final void accept(Object o) {
    }

    /**
     * The argument must be a List, otherwise the cast throws ClassCastException.
     */
    @Override
    public final void reset(Object o) {
        ((List) o).clear();
    }

    /**
     * Meant for the executor returned by create; shutdown lets already-queued tasks finish, unlike
     * shutdownNow.
     */
    @Override
    public final void close(Object o) {
        ((ScheduledExecutorService) o).shutdown();
    }

    /**
     * One timer thread with names built from "grpc-timer-%d". setRemoveOnCancelPolicy, available
     * on ScheduledThreadPoolExecutor, is called through reflection so that cancelled tasks leave
     * the queue at once. A missing method is ignored, runtime exceptions are rethrown and checked
     * ones are handed to ExceptionUtil.propagate.
     */
    @Override
    public final Object create() {
        ScheduledExecutorService service =
                Executors.newScheduledThreadPool(1, ThreadFactoryUtil.named("grpc-timer-%d"));
        try {
            // Enabled through reflection where the platform offers it
            service.getClass().getMethod("setRemoveOnCancelPolicy", boolean.class).invoke(service, Boolean.TRUE);
        } catch (NoSuchMethodException e) {
            // Not available on this platform
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            ExceptionUtil.propagate(e);
            return null;
        }
        // The wrapper hides the pool's configuration setters, so callers can schedule tasks but
        // cannot retune the pool.
        return Executors.unconfigurableScheduledExecutorService(service);
    }

    @Override
    public final ResourceLoader build(LoaderRegistry registry) {
        // Type 20 wraps a Uri-to-ParcelFileDescriptor loader; every other type builds a
        // ModelUrl-to-InputStream loader.
        switch (type) {
            case 20:
                return new FileDescriptorLoader(registry.buildLoader(Uri.class, ParcelFileDescriptor.class), (byte) 0);
            default:
                return new UrlLoader(registry.buildLoader(ModelUrl.class, InputStream.class));
        }
    }

    @Override
    public final boolean matches(Object o) {
        return true;
    }

    @Override
    public final int getPriority(Object o) {
        return 5;
    }

    /**
     * Writes the GIF's original source bytes to the file unchanged. asReadOnlyBuffer gives a view
     * with its own position, so the decoder's buffer is left untouched. An IOException returns
     * false and is logged only when the GifEncoder tag is loggable at level 5 (WARN).
     */
    @Override
    public final boolean encode(Object o, File file, EncodeOptions options) {
        GifResource gif = (GifResource) ((ResourceHolder) o).get();
        try {
            BufferUtil.writeToFile(((FrameDecoder) gif.state.frameDecoder).source.data.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public final void initializeExtractor(MediaExtractor extractor, Object o) throws IOException {
        // The object must be a ParcelFileDescriptor; the extractor reads from its descriptor
        // directly.
        extractor.setDataSource(((ParcelFileDescriptor) o).getFileDescriptor());
    }

    @Override
    public final boolean handles(Object o) {
        return true;
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        // SOURCE matches encode, which stores the raw source data rather than decoded frames.
        return EncodeStrategy.SOURCE;
    }

    @Override
    public final void initializeRetriever(MediaMetadataRetriever retriever, Object o) {
        // Same requirement as initializeExtractor: the object must be a ParcelFileDescriptor.
        retriever.setDataSource(((ParcelFileDescriptor) o).getFileDescriptor());
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (type) {
            case 19:
                break;
            default: {
                AnalysisEngine instance = AnalysisEngine.instance;
                break;
            }
        }
    }

    /**
     * Page transformer of the onboarding pager (type 12): pages cross-fade, so the page leaving
     * fades out while the next fades in.
     */
    @Override
    public final void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }

    @Override
    public final String toString() {
        // Type 3 reports "EmptyConsumer"; every other type falls back to the default Object form.
        switch (type) {
            case 3:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    /**
     * left and right each come from AnimMath.lerp between the start and end tab bounds at the
     * given fraction. top and bottom keep the drawable's current values, so only the horizontal
     * position and width change.
     */
    public void updateIndicator(TabLayout layout, View startView, View endView, float fraction, Drawable indicator) {
        RectF startBounds = getIndicatorBounds(layout, startView);
        RectF endBounds = getIndicatorBounds(layout, endView);
        indicator.setBounds(AnimMath.lerp((int) startBounds.left, fraction, (int) endBounds.left),
                indicator.getBounds().top,
                AnimMath.lerp((int) startBounds.right, fraction, (int) endBounds.right),
                indicator.getBounds().bottom);
    }
}
