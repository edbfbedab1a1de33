/*
 * Shows the app's configuration notices as a swipeable carousel inside a preference screen, with
 * one dot per notice below it. When the row is bound, onBindViewHolder finds the pager and the dot row and
 * attaches the adapter and page listener only once. It then draws the dots and records the current
 * notice as shown. avisos holds the notices in display order, and shownAvisos remembers which ones
 * were already reported, so each is logged at most once per preference instance.
 */
package obvovia.brivivan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.listeners.CallbackMultiplexer;
import app.ui.HomePreferenceHandler;
import unnamed.ActionRunnable;
import unnamed.AnalyticsLogger;
import unnamed.CarouselAdapter;

public class CarruselDeAvisosPreference extends Preference {

    public HomePreferenceHandler avisosHelper;
    public ViewPager2 viewPager;
    public LinearLayout dotsLayout;
    /**
     * Notices in display order; an index here is both a pager position and a dot index.
     */
    public final ArrayList avisos = new ArrayList<>();
    /**
     * Notices that markIssueShown has already reported; a notice in this list is never logged
     * again by this instance.
     */
    public final ArrayList shownAvisos = new ArrayList<>();

    public CarruselDeAvisosPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_avisos_carrusel);

        if (isSelectable()) {
            setSelectable(false);
        }
    }

    public static int getBannerSummary(AvisosDeConfiguracion.Aviso aviso) {
        // El texto depende de la posición del aviso en su enum
        switch (aviso.ordinal()) {
            case 0:
                return R.string.CallLogPermissionBannerSummary;
            case 1:
                return R.string.EndCallPermissionBannerSummary;
            case 2:
                return R.string.CallScreeningRoleBannerSummary;
            case 3:
                return R.string.AlertsBlockedBannerSummary;
            // Every ordinal above 3 falls here: ordinal 2 gives CallScreeningRoleBannerSummary,
            // while ordinal 4 or 7 gives BatteryRestrictedBannerSummary.
            default:
                return R.string.BatteryRestrictedBannerSummary;
        }
    }

    public final void markIssueShown(int position) {
        // A position outside the list is ignored rather than throwing, and with an empty list
        // every position is.
        if (position < 0 || position >= this.avisos.size()) return;
        AvisosDeConfiguracion.Aviso aviso = (AvisosDeConfiguracion.Aviso) this.avisos.get(position);
        // The contains check means the analytics event and the stored shown flag are both written
        // only the first time a notice is seen.
        if (!this.shownAvisos.contains(aviso)) {
            this.shownAvisos.add(aviso);
            Context context = getContext();
            AnalyticsLogger.logEvent(context, "CONFIG_ISSUE_SHOWN", aviso);
            AnalyticsLogger.setIssueShown(context, aviso, true);
        }
    }

    public final void updateDots(int currentPosition) {
        if (this.dotsLayout == null) return;

        int size = this.avisos.size();
        // With zero or one notice there is nothing to page between, so the dot row is emptied and
        // its visibility changed instead of drawing a single dot.
        if (size < 2) {
            this.dotsLayout.setVisibility(View.GONE);
            this.dotsLayout.removeAllViews();
        } else {
            this.dotsLayout.setVisibility(View.VISIBLE);
            this.dotsLayout.removeAllViews();

            Context context = getContext();
            float density = context.getResources().getDisplayMetrics().density;
            // Sizes are converted from 7 and 3 density-independent units to pixels; at density 2.0
            // each dot is 14 px square with 6 px on each side.
            int size1 = (int) (7.0f * density);
            int margin = (int) (3.0f * density);

            // All dots are rebuilt on every call rather than updated, so the count always matches
            // avisos. Only the dot whose index equals currentPosition gets the active drawable.
            for (int i = 0; i < this.avisos.size(); i++) {
                View dot = new View(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size1, size1);
                params.setMargins(margin, 0, margin, 0);
                dot.setLayoutParams(params);

                if (i == currentPosition) {
                    dot.setBackgroundResource(R.drawable.punto_carrusel_activo);
                } else {
                    dot.setBackgroundResource(R.drawable.punto_carrusel);
                }
                this.dotsLayout.addView(dot);
            }
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.viewPager = (ViewPager2) holder.findViewById(R.id.avisos_pager);
        this.dotsLayout = (LinearLayout) holder.findViewById(R.id.avisos_puntos);


        if (this.viewPager != null) {
            // The adapter and page listener are attached only on the first bind. Later binds reuse
            // the same pager and just refresh its data, so the listener is never added twice.
            if (this.viewPager.getAdapter() == null) {
                this.viewPager.setAdapter(new CarouselAdapter(this));
                this.viewPager.registerOnPageChangeCallback(new CallbackMultiplexer(3, this));
            } else {
                this.viewPager.getAdapter().notifyDataSetChanged();
            }

            // Both calls use the pager's current item rather than 0, so after a rebind the dots
            // and the shown record match the page actually on screen.
            this.updateDots(this.viewPager.getCurrentItem());
            this.markIssueShown(this.viewPager.getCurrentItem());
            if ((this.viewPager != null)  && (!avisos.isEmpty())) {
                // The runnable is queued on the pager with post, so it runs after this bind
                // returns; it is skipped when there are no notices.
                viewPager.post(new ActionRunnable(this, (byte) 6));
            }
        }
    }
}
