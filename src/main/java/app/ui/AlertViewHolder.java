/*
 * Keeps the views of one alert item, looked up by id once when the holder is built so each later
 * bind reuses them.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import obvovia.brivivan.R;
import unnamed.ViewHolderBase;

public final class AlertViewHolder extends ViewHolderBase {
    public final View         rootView;
    public final TextView     titleView;
    public final TextView     bodyView;
    public final Button       actionButton;

    public AlertViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null if the layout lacks this id, so CarouselAdapter checks rootView
        // before using it.
        rootView     = itemView.findViewById(R.id.aviso_raiz);
        ImageView iconView = itemView.findViewById(R.id.aviso_icono);
        // AvisosAdapter uses the title, body and button without null checks, so the item layout
        // must define these three ids.
        titleView    = itemView.findViewById(R.id.aviso_titulo);
        bodyView     = itemView.findViewById(R.id.aviso_cuerpo);
        actionButton = itemView.findViewById(R.id.aviso_boton);
    }
}
