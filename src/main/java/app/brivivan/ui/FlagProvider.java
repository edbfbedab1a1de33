/*
 * Implements several one-method interfaces in a single class, where the integer variant fixed at
 * construction decides which flag lookup get() performs; the remaining interface methods ignore
 * the variant. The ten shared static instances cover variants 0 to 9. Static helpers turn action,
 * button and text messages into ActionModel, ButtonModel and TextModel values, throwing
 * IllegalArgumentException when a required color or text is absent. The class also creates and
 * shuts down a cached thread pool, keys phone metadata by its ID and reports wall-clock time.
 */
package app.brivivan.ui;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.c4_2;

import io.michaelrocks.libphonenumber.android.Phonemetadata;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.ValueHolder;
import host.Host;
import listener.HostListener;
import messages.ActionData;
import messages.ButtonData;
import messages.TextData;
import model.ActionModel;
import model.ButtonModel;
import model.TextModel;
import network.ErrorListener;
import phone.MetadataKeyProvider;
import rpc.PooledResource;
import rpc.ThreadFactories;
import time.Clock;

public final class FlagProvider implements Scheduler, MetadataKeyProvider, PooledResource, ErrorListener, HostListener, Clock {
    /**
     * Each constant's number matches a case in get(); 9 has no case of its own, so defaultFlag
     * reaches the default branch.
     */
    public static final FlagProvider adServicesVersionFlag = new FlagProvider(0);
    public static final FlagProvider engagementIntervalFlag = new FlagProvider(1);
    public static final FlagProvider uploadBatchSizeFlag = new FlagProvider(2);
    public static final FlagProvider triggerRegistrationsFlag = new FlagProvider(3);
    public static final FlagProvider rateLimitFlag = new FlagProvider(4);
    public static final FlagProvider booleanFlag = new FlagProvider(5);
    public static final FlagProvider gatedFlag = new FlagProvider(6);
    public static final FlagProvider attributionClientFlag = new FlagProvider(7);
    public static final FlagProvider attributionTriggerFlag = new FlagProvider(8);
    public static final FlagProvider defaultFlag = new FlagProvider(9);

    // Selects which behaviour this instance provides.
    public final int variant;

    public FlagProvider(int variant) {
        this.variant = variant;
    }

    /**
     * Puts the action URL into first only when it is non-empty; otherwise first keeps whatever the
     * ValueHolder constructor set.
     */
    public static ValueHolder buildBase(ActionData action) {
        ValueHolder promptBuilder = new ValueHolder(11, false);
        if (!TextUtils.isEmpty(action.getActionUrl())) {
            String actionUrl = action.getActionUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                promptBuilder.first = actionUrl;
            }
        }
        return promptBuilder;
    }

    public static ActionModel buildButtonModel(ActionData action, ButtonData button) {
        ValueHolder promptBuilder = buildBase(action);
        // A button equal to the default instance adds no button model, so second stays unset and
        // the ActionModel carries only the URL.
        if (!button.equals(ButtonData.getDefaultInstance())) {
            String buttonColor = !TextUtils.isEmpty(button.getButtonColor()) ? button.getButtonColor() : null;
            TextModel textModel = null;
            if (button.hasText()) {
                TextData text = button.getText();
                String textValue = !TextUtils.isEmpty(text.getText()) ? text.getText() : null;
                String textColor = !TextUtils.isEmpty(text.getHexColor()) ? text.getHexColor() : null;
                // This check runs before the button color check, so a button missing both its text
                // color and its own color fails with the text message, not the button one.
                if (TextUtils.isEmpty(textColor)) {
                    throw new IllegalArgumentException("Text model must have a color");
                }
                textModel = new TextModel(textValue, textColor);
            }
            if (TextUtils.isEmpty(buttonColor)) {
                throw new IllegalArgumentException("Button model must have a color");
            }
            // Example: a button with color "#FFFFFF" but no text field passes the color check and
            // then throws here.
            if (textModel == null) {
                throw new IllegalArgumentException("Button model must have text");
            }
            promptBuilder.second = new ButtonModel(textModel, buttonColor);
        }
        // Text content may still be null when the text is empty, because only the colors are
        // required.
        return new ActionModel((String) promptBuilder.first, (ButtonModel) promptBuilder.second);
    }

    /**
     * Same rule as the text branch of buildButtonModel: an empty hex color throws, while empty
     * text becomes null.
     */
    public static TextModel buildTextModel(TextData text) {
        String textColor = !TextUtils.isEmpty(text.getHexColor()) ? text.getHexColor() : null;
        String textValue = !TextUtils.isEmpty(text.getText()) ? text.getText() : null;
        if (TextUtils.isEmpty(textColor)) {
            throw new IllegalArgumentException("Text model must have a color");
        }
        return new TextModel(textValue, textColor);
    }

    private final void handleError(VolleyError error) {
    }

    private final void handleFailure(VolleyError volleyError) {
    }

    @Override
    public Object get() {
        // Every case returns a boxed value, so callers must cast the Object to the type their
        // variant yields.
        switch (this.variant) {
            case 0:
                {
                    // Reading this static field before the lookup causes FlagRegistry's static
                    // initialization to run if it has not already; the default branch skips this
                    // read.
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.n2_2) com.google.android.gms.internal.measurement.l2_2.b.get())
                            .getClass();
                    // The flag holds a Long that is narrowed with an int cast, so a stored value
                    // beyond int range would wrap; the default here is 7.
                    return (int) ((Long) com.google.android.gms.internal.measurement.n2_2.a.f(26, 7L,
                            "measurement.rb.attribution.client.min_ad_services_version").get()).longValue();
                }
            case 1:
                {
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.n2_2) com.google.android.gms.internal.measurement.l2_2.b.get())
                            .getClass();
                    // Unlike cases 0, 2 and 3, the Long is returned without narrowing; default
                    // 3,600,000.
                    return (Long) com.google.android.gms.internal.measurement.n2_2.a.f(12, 3600000L,
                            "measurement.session.engagement_interval").get();
                }
            case 2:
                {
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.n2_2) com.google.android.gms.internal.measurement.l2_2.b.get())
                            .getClass();
                    // Default 65536, narrowed to int like case 0.
                    return (int) ((Long) com.google.android.gms.internal.measurement.n2_2.a.f(75, 65536L,
                            "measurement.upload.max_batch_size").get()).longValue();
                }
            case 3:
                {
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.n2_2) com.google.android.gms.internal.measurement.l2_2.b.get())
                            .getClass();
                    // Default 1000, narrowed to int.
                    return (int) ((Long) com.google.android.gms.internal.measurement.n2_2.a.f(24, 1000L,
                            "measurement.rb.max_trigger_registrations_per_day").get()).longValue();
                }
            case 4:
                {
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.n2_2) com.google.android.gms.internal.measurement.l2_2.b.get())
                            .getClass();
                    // Same shape as case 1, with default 3,600,000, but keyed by a numeric string
                    // rather than a dotted name.
                    return (Long) com.google.android.gms.internal.measurement.n2_2.a.f(11, 3600000L, "45769094").get();
                }
            case 5:
                {
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.s3) (com.google.android.gms.internal.measurement.r3_2) com.google.android.gms.internal.measurement.q3_2.b.a.get())
                            .getClass();
                    // The Boolean is read from a holder field; this call passes no key or default.
                    return (Boolean) com.google.android.gms.internal.measurement.s3.a.get();
                }
            case 6:
                {
                    List flags = FlagRegistry.flags;
                    ((com.google.android.gms.internal.measurement.g3_2) (com.google.android.gms.internal.measurement.f3_2) com.google.android.gms.internal.measurement.e3_2.b.a.get())
                            .getClass();
                    return (Boolean) com.google.android.gms.internal.measurement.g3_2.b.get();
                }
            case 7:
                {
                    List flags = FlagRegistry.flags;
                    ((c4_2) a4_2.b.get()).getClass();
                    // This lookup takes the key and default in a different order from the Long
                    // lookups; the default is true.
                    return (Boolean) c4_2.a.b(1, "measurement.rb.attribution.client2", true).get();
                }
            case 8:
                {
                    List flags = FlagRegistry.flags;
                    ((c4_2) a4_2.b.get()).getClass();
                    return (Boolean) c4_2.a.b(2, "measurement.rb.attribution.service.trigger_uris_high_priority", true)
                            .get();
                }
            default:
                {
                    ((com.google.android.gms.internal.measurement.p3_2) (com.google.android.gms.internal.measurement.o3) com.google.android.gms.internal.measurement.n3_2.b.a.get())
                            .getClass();
                    // Unboxes the flag and boxes it again into a new Boolean, so a null flag value
                    // throws NullPointerException here.
                    boolean booleanValue = (Boolean) com.google.android.gms.internal.measurement.p3_2.a.get();
                    return new Boolean(booleanValue);
                }
        }
    }

    @Override
    public Object keyFor(Phonemetadata.PhoneMetadata metadata) {
        // Phone metadata entries are keyed by their ID string.
        return metadata.getId();
    }

    @Override
    public void onChanged(Host host) {
    }

    @Override
    public Object create() {
        // Threads are named from the pattern with a running number substituted for %d; the cached
        // pool creates threads as needed and reclaims ones left idle.
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"));
    }

    @Override
    public void close(Object obj) {
        // obj must be an ExecutorService such as the one create() returns, or the cast throws;
        // shutdown stops new work but lets queued tasks finish.
        Executor executor = (Executor) obj;
        ((ExecutorService) executor).shutdown();
    }

    @Override
    public void onError(VolleyError error) {
        int variant = this.variant;
    }

    @Override
    public long millis() {
        // Wall-clock time, which can jump if the device clock changes.
        return System.currentTimeMillis();
    }
}
