/*
 * A Runnable that does one of several unrelated jobs, picked by its type and carried out on the
 * single object it receives. Type 0 starts billing once and then builds the premium slide lists.
 * Type 5 writes a snapshot of a marked key map to a file store. Type 7 loads an emoji font and its
 * metadata and reports to a loader callback. Type 8 saves a string deque as one joined preference
 * value. The default logs an intent that ran too long and completes it with null. The creator must
 * pair each type with the matching object class, or run() throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.c_2;
import com.google.android.gms.ads.nonagon.signalgeneration.h0_2;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.l_2;
import com.vungle.ads.internal.t2_2;

import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import compat.TypefaceSupport;
import emoji.FontMetadataLoader;
import endicon.DropdownDelegate;
import endicon.IconDelegate;
import font.FontResult;
import keys.KeyFileStore;
import keys.KeyMap;
import listener.LoadCallback;
import messaging.IntentRequest;
import metadata.EmojiMetadata;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import parser.BufferParser;
import session.SessionWriter;
import state.MarkedState;
import typeface.TypefaceFactory;

public final class DispatchRunnable implements Runnable {

    public final int type;
    public final Object object;

    public DispatchRunnable(final int type, final Object object) {
        this.type = type;
        this.object = object;
    }

    // Descarga la fuente, crea su Typeface y los metadatos; el resultado o el
    // error se entregan al callback del cargador
    private void loadMetadataRepo() {
        final FontMetadataLoader loader = (FontMetadataLoader) this.object;
        // When no callback is registered, the whole load is skipped.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            final FontResult font = loader.fetchFont();
            final int status = font.status;
            if (status == 2) {
                synchronized (loader.lock) {}
            }
            // A nonzero status becomes an exception. The catch below then turns it into onFailed.
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            final EmojiMetadata metadata;
            try {
                // Every beginSection is paired with an endSection in a finally, so the trace
                // sections stay balanced when any step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                final Context context = loader.context;
                final FontResult[] fonts = new FontResult[]{font};
                Trace.beginSection(TypefaceFactory.sectionName("TypefaceCompat.createFromFontInfo"));
                final Typeface typeface;
                try {
                    typeface = TypefaceSupport.factory.createFromFonts(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                final MappedByteBuffer buffer = c_2.n(loader.context, font.uri);
                // A missing mapped buffer or typeface is reported as a failure instead of building
                // metadata.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, BufferParser.parse(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while
            // loading. Delivery happens only if it is still set.
            synchronized (loader.lock) {
                final LoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            loader.cleanUp();
        } catch (Throwable e) {
            synchronized (loader.lock) {
                final LoadCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final SubscriptionFragment of = ((CallbackHub) this.object).delegate;
                // The flag makes runBillingProcess start at most once per fragment, however many
                // times this runs.
                if (!of.pendingRefresh) {
                    of.pendingRefresh = true;
                    of.runBillingProcess();
                }
                //actualiza el VIEW PAGER con la información de los slogans
                if (!of.sloganShown && of.C()) {
                    // sloganShown is set before the attachment recheck. If that check fails, the
                    // slides are not built on a later run either.
                    of.sloganShown = true;
                    final ArrayList<Integer> iconIds = of.icons;
                    final ArrayList<String> texts = of.descriptions;
                    final ArrayList<String> slogans = of.titles;
                    android.util.Log.v("Billing", "setSlogans");

                    if (!of.C() || of.q() == null) {
                        android.util.Log.w("Billing", "setSlogans skipped: fragment not attached");

                    } else {

                        // The three lists are parallel, so index i in each one describes the same
                        // slide. They always start with the security slide and end with the ads
                        // and cancellation slides. Each enabled remote flag adds one slide in
                        // between, giving 3 to 6 entries.
                        slogans.clear();
                        texts.clear();
                        iconIds.clear();

                        slogans.add(of.x(R.string.PremiumSlogan10));
                        texts.add(of.x(R.string.PremiumSlogan11));
                        iconIds.add(R.drawable.ic_security); //SEGURIDAD

                        if (MainActivity.remoteConfig.c("PREMIUM_LOOKUP_ACTIVATED")) {
                            slogans.add(of.x(R.string.PremiumSlogan20));
                            texts.add(of.x(R.string.PremiumSlogan21));
                            iconIds.add(R.drawable.ic_lookup); //INTERROGACION
                        }

                        if (MainActivity.remoteConfig.c("PREMIUM_WILDCARD_ACTIVATED")) {
                            slogans.add(of.x(R.string.PremiumSlogan30));
                            texts.add(of.x(R.string.PremiumSlogan31));
                            iconIds.add(R.drawable.ic_area_code);  // IMAGEN CODIGO DE AREA
                        }

                        if (MainActivity.remoteConfig.c("PREMIUM_SCHEDULE_ACTIVATED")) {
                            slogans.add(of.x(R.string.PremiumSlogan60));
                            texts.add(of.x(R.string.PremiumSlogan61));
                            iconIds.add(R.drawable.ic_schedule_clock);  // IMAGEN RELOJ
                        }

                        slogans.add(of.x(R.string.PremiumSlogan40));
                        texts.add(of.x(R.string.PremiumSlogan41));
                        iconIds.add(R.drawable.ic_ad_off); // IMAGEN NO ANUNCIOS

                        slogans.add(of.x(R.string.PremiumSlogan50));
                        texts.add(of.x(R.string.PremiumSlogan51));
                        iconIds.add(R.drawable.ic_free_cancelation);  // IMAGEN CANCELAR LIBREMENTE

                        final long loopTime = MainActivity.remoteConfig.f("PREMIUM_DELAY_SLOGANS");
                        // A configured value of 0 or below falls back to 3500. For example, 0
                        // becomes 3500 and 5000 stays 5000.
                        final long finloopTime = (loopTime<=0) ? 3500 : loopTime;
                        final ListUpdateTask task = new ListUpdateTask(of, slogans, texts, iconIds, finloopTime);

                        // Se publica en la vista del fragmento si existe; si no,
                        // se delega al helper estatico
                        final View vp = of.viewPager;
                        // The task goes on the pager view's message queue when it exists.
                        // Otherwise the static helper runs it.
                        if (vp != null) {
                            vp.post(task);
                        } else {
                            SubscriptionFragment.runOnMainThread(task);
                        }
                    }
                }
                break;
            }

            case 1: {
                final l_2 callback = (l_2) this.object;
                callback.c = false;
                final SideSheetBehavior behavior = (SideSheetBehavior) callback.e;
                if (behavior.i != null && behavior.i.advanceSettle()) {
                    // El asentamiento sigue en curso: se vuelve a programar
                    callback.c(callback.b);
                } else if (behavior.h == SideSheetBehavior.STATE_SETTLING) {
                    behavior.x(callback.b);
                }
                break;
            }

            case 2: {
                ((IconDelegate) this.object).setIconShown(true);
                break;
            }

            case 3: {
                // The icon's checked state and popupShown are both copied from whether the
                // dropdown popup is open right now.
                final boolean opened = ((DropdownDelegate) this.object).textView.isPopupShowing();
                ((DropdownDelegate) this.object).setIconChecked(opened);
                ((DropdownDelegate) this.object).popupShown = opened;
                break;
            }

            case 4: {
                ((TextInputLayout) this.object).d.requestLayout();
                break;
            }

            case 5: {
                final MarkedState keysHolder = (MarkedState) object;
                ((AtomicReference) keysHolder.pending).set(null);
                Map keysSnapshot = null;
                synchronized (keysHolder) {
                    // Only a marked map is copied. The mark is then cleared with the same
                    // reference kept, so a later run writes again only after the map is marked
                    // anew.
                    if (((AtomicMarkableReference) keysHolder.marked).isMarked()) {
                        final KeyMap keyMap =  (KeyMap) ((AtomicMarkableReference)keysHolder.marked).getReference();
                        synchronized (keyMap) {
                            // The copy is taken under the map's own lock. It is then made
                            // read-only, so the write below works on a stable view.
                            keysSnapshot = Collections.unmodifiableMap(new HashMap<>(keyMap.entries));
                        }
                        // Quita la marca conservando la referencia actual
                        ((AtomicMarkableReference) keysHolder.marked)
                                .set((KeyMap) ((AtomicMarkableReference) keysHolder.marked).getReference(), false);
                    }
                }
                if (keysSnapshot != null) {
                    final SessionWriter writer =  (SessionWriter) keysHolder.target;
                    ((KeyFileStore) writer.store).write((String) writer.sessionId, keysSnapshot,  keysHolder.flag);
                }
                break;
            }
            case 6: {
                t2_2.a((t2_2) this.object);
                break;
            }
            case 7: {
                loadMetadataRepo();
                break;
            }
            case 8: {
                final h0_2 cacheController = (h0_2) this.object;
                // The deque itself is the lock, so it cannot change while it is being joined.
                synchronized ((ArrayDeque) cacheController.d) {
                    SharedPreferences.Editor editor = ((SharedPreferences) cacheController.a).edit();
                    String key = (String) cacheController.b;
                    StringBuilder builder = new StringBuilder();
                    for (String entry : (ArrayDeque<String>) cacheController.d) {
                        builder.append(entry);
                        // Each entry is followed by the string in c. Entries x and y with
                        // separator s give "xsys", including a trailing separator.
                        builder.append((String) cacheController.c);
                    }
                    // commit writes synchronously on this thread. An empty deque stores an empty
                    // string.
                    editor.putString(key, builder.toString()).commit();

                }

                break;
            }
            default: {
                final IntentRequest task = (IntentRequest) object;
                // The warning names the intent's action. Then completion.d is called with null.
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                task.completion.d(null);
            }
        }
    }
}
