/*
 * Shows the carousel preference's list of alerts, with one AlertViewHolder per entry. a() returns
 * the list size, g inflates item_aviso_configuracion into a new holder, and f fills an existing
 * holder for one position.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import obvovia.brivivan.AvisosDeConfiguracion$Aviso;
import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.R;

public final class AvisosAdapter extends v1.y_2 {

    public final CarruselDeAvisosPreference carousel;

    public AvisosAdapter(CarruselDeAvisosPreference avisoCarrusel) {
        this.carousel = avisoCarrusel;
    }

    @Override
    public final int a() {
        return carousel.avisos.size();
    }

    @Override
    public final void f(v1.t0_2 holder, int position) {
        AlertViewHolder vh = (AlertViewHolder) holder;
        AvisosDeConfiguracion$Aviso aviso = (AvisosDeConfiguracion$Aviso) carousel.avisos.get(position);
        // Only the alert with ordinal 2 gets the blocked-alerts title; every other ordinal gets
        // the call-screening role title.
        vh.titleView.setText(aviso.ordinal() != 2
                ? R.string.CallScreeningRoleBannerTitle : R.string.AlertsBlockedBannerTitle);
        vh.bodyView.setText(CarruselDeAvisosPreference.bannerSummaryResId(aviso));
        // One dispatcher, built with code 1 and this alert, serves both the button and the whole
        // row, so either tap runs the same step.
        ViewClickDispatcher escuchador = new ViewClickDispatcher(this, 1, aviso);
        vh.actionButton.setOnClickListener(escuchador);
        View root = vh.rootView;
        if (root != null) {
            root.setOnClickListener(escuchador);
        }
    }

    @Override
    public final v1.t0_2 g(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aviso_configuracion, parent, false);
        return new AlertViewHolder(view);
    }
}
