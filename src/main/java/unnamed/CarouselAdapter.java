/*
 * Adapts the preference's list of setting notices for a list view. itemCount reports the list's
 * size, and bindHolder fills an AvisoViewHolder for the notice at a position, so both read the
 * same list that the preference owns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.AlertViewHolder;
import obvovia.brivivan.AvisosDeConfiguracion;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.R;

public final class CarouselAdapter extends ListAdapterBase {
    public final CarruselDeAvisosPreference carousel;

    public CarouselAdapter(CarruselDeAvisosPreference carruselDeAvisosPreference) {
        this.carousel = carruselDeAvisosPreference;
    }

    @Override
    public final int itemCount() {
        return this.carousel.avisos.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aviso_configuracion, parent, false));
    }

    /**
     * A notice with ordinal 3 gets the blocked-alerts title, and every other notice gets the
     * call-screening role title. The summary comes from the preference. One listener built for the
     * notice serves both the action view and, when present, the whole row.
     */
    @Override
    public final void bindHolder(ViewHolderBase holder, int i) {
        AlertViewHolder avisoHolder = (AlertViewHolder) holder;
        AvisosDeConfiguracion.Aviso avisosDeConfiguracion$Aviso = (AvisosDeConfiguracion.Aviso) this.carousel.avisos.get(i);
        int ordinal = avisosDeConfiguracion$Aviso.ordinal();
        avisoHolder.titleView.setText(ordinal != 3 ? R.string.CallScreeningRoleBannerTitle : R.string.AlertsBlockedBannerTitle);
        avisoHolder.bodyView.setText(CarruselDeAvisosPreference.getBannerSummary(avisosDeConfiguracion$Aviso));
        DialogClickListener dialogClickListener = new DialogClickListener(this, avisosDeConfiguracion$Aviso, (byte) 1);
        avisoHolder.actionButton.setOnClickListener(dialogClickListener);
        View view = avisoHolder.rootView;
        if (view != null) {
            view.setOnClickListener(dialogClickListener);
        }
    }
}
