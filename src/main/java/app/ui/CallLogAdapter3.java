/*
 * A CursorAdapter that draws rows in two ways, chosen by viewType. In history mode (0), the
 * constructor resolves the column indexes. Each row then gets one of two layouts based on its Coop
 * column, and is filled with a date, a name or number, an icon and an optional category label. In
 * every other mode, rows show an allow-list name, number and a reason line built from optional
 * columns. getItemViewType, getViewTypeCount and newView must agree on the Coop split so that
 * recycled views always match their layout. Two static flags, shared by every instance for the
 * life of the process, make each category-shown analytics event fire once.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.BlacklistDatabase;
import unnamed.ForensicCategory;
import unnamed.NumberAnalysis;

public final class CallLogAdapter3 extends CursorAdapter {

    /**
     * 0 means history. 1 skips the column lookup in the constructor. Any other value resolves
     * columns like history but binds rows in list mode.
     */
    public final int viewType;

    // 0 para historial

    public int numberColumn;
    /**
     * These indexes come from getColumnIndex, which yields -1 when the cursor lacks the column. In
     * mode 1 they stay at 0 until the caller sets them.
     */
    public int dateColumn;
    public int nameColumn;
    public int typeColumn;
    public int coopColumn;
    /** Allow-list mode (viewType 1): the WhiteTable columns the list screen sets after creating the adapter. */
    public int commentColumn = -1;
    /**
     * -1 means the column is absent, and bindView then treats its value as null instead of reading
     * it.
     */
    public int createdAtColumn = -1;
    public int originColumn = -1;
    /**
     * The inflater is assigned only when the constructor runs past the mode-1 return.
     */
    public LayoutInflater inflater;

    public CallLogAdapter3(Context context, Cursor cursor, int type) {
        super(context, cursor);
        this.viewType= type;

        // In mode 1 no column is looked up and the inflater is not created, so the caller must
        // assign the fields it needs before rows are bound.
        if (this.viewType == 1) return;

        this.numberColumn  = cursor.getColumnIndex("Numero");
        this.dateColumn    = cursor.getColumnIndex("Date");
        this.nameColumn    = cursor.getColumnIndex("Nom");
        this.typeColumn    = cursor.getColumnIndex("Type");
        this.coopColumn    = cursor.getColumnIndex("Coop");

        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0: //Historial
                // getItem moves the cursor to the position. A Coop of "1" maps to view type 0 (the
                // coop layout) and anything else maps to 1. This must match newView's choice, or a
                // recycled row could be bound to the wrong layout.
                final Cursor cursor = (Cursor) getItem(position);
                // return the desired view type - here viewType will return 0 or 1 based on
                // the views we defined in the XML layouts
                return cursor.getString(cursor.getColumnIndex("Coop")).equals("1") ? 0 : 1;
            default:
                return super.getItemViewType(position);

        }
    }


    @Override
    public int getViewTypeCount() {
        switch (viewType) {
            // Two view types tell the ListView to keep separate recycle pools for coop and normal
            // rows.
            case 0: //Historial
                // return the number of unique views - here it will return 2 since we have the
                // view layouts in XML files
                return 2;

            default:
                return super.getViewTypeCount();

        }
    }

    @Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        switch (viewType) {
            case 0:
                // The same Coop test as getItemViewType picks the layout. Views are inflated with
                // a null parent, so the layout's root parameters are not applied.
                final String cool = cursor.getString(cursor.getColumnIndex("Coop"));
                return cool.equals("1") ? inflater.inflate(R.layout.list_item_coop_log, null) : inflater.inflate(R.layout.list_item_log, null);
            default:
                return inflater.inflate(R.layout.list_item2, null);

        }
    }

    /**
     * These flags are static, so they are shared by every adapter and cleared only when the
     * process restarts.
     */
    public static boolean categoryUserShown = false;
    public static boolean categoryAnalysisShown = false;

    @Override
    public final void bindView(View view, Context context, Cursor c) {
        switch (viewType) {
            case 0:
                // This holds the column index, not a type value. The row's action code is read
                // later with c.getInt(type).
                final int type = typeColumn;

                TextView log_name = view.findViewById(R.id.TextView_Name_Log);
                TextView log_number = view.findViewById(R.id.TextView_Number_Log);
                TextView log_date = view.findViewById(R.id.TextView_Date_Log);
                ImageView log_image = view.findViewById(R.id.icon_log);

                // Formato de salida de la fecha
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String dateStr = c.getString(dateColumn);

                // Intentar parsear para asegurar formato valido
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // Strict parsing rejects any text that does not fit the pattern exactly. A bare
                // string of digits therefore fails here and moves on to the timestamp path.
                inputFormat.setLenient(false);
                try {
                    // The parse only validates. The untrimmed stored string is what gets
                    // displayed.
                    inputFormat.parse(dateStr.trim());
                    log_date.setText(dateStr);
                } catch (ParseException e) {
                    // Intentar como timestamp
                    try {
                        // Digits are read as epoch milliseconds and reformatted with the
                        // default-locale pattern. Non-numeric text, or a value too large for a
                        // long, ends up displayed unchanged.
                        long timestamp = Long.parseLong(dateStr);
                        Date date = new Date(timestamp);
                        log_date.setText(formatter.format(date).toString());
                    } catch (Exception ex) {
                        log_date.setText(dateStr);
                    }
                }

                // Here Coop is read as an int, whereas the view-type methods compare its string
                // form with "1".
                int cool = c.getInt(coopColumn);
                String name = c.getString(nameColumn);
                String log_number_s = c.getString(numberColumn);

                // Order of precedence: a coop block wins over a stored name, and a row with
                // neither shows its number in the name slot and hides the second line.
                if (cool == 1) {
                    // Bloqueado por la red cooperativa
                    log_name.setText(context.getResources().getString(R.string.spamBlockedLogTitle));
                    log_number.setText(log_number_s);
                    log_number.setVisibility(View.VISIBLE);
                } else if (name != null && !name.isEmpty()) {
                    // Numero con nombre
                    log_name.setText(name);
                    log_number.setText(log_number_s);
                    log_number.setVisibility(View.VISIBLE);
                } else {
                    // Numero desconocido
                    log_name.setText(log_number_s);
                    log_number.setVisibility(View.GONE);
                }

                // Limpiar colores anteriores (la vista se reutiliza)
                log_image.clearColorFilter();
                // Rows are recycled, so the tint and text color set by codes 5 to 7 must be
                // cleared. Without this, an amber or purple style would carry over to an unrelated
                // row.
                log_name.setTextColor(context.getColor(R.color.onboarding_text_dark));

                // Codes 1 to 7 set the icon. Any other code leaves the icon the view already had.
                switch (c.getInt(type)){
                    case 1: //BLOCK
                        log_image.setImageResource(R.drawable.ic_list_toblock);
                        break;
                    case 2: //SILENCED
                        log_image.setImageResource(R.drawable.ic_list_silence);
                        break;
                    case 3: //NOTSMS
                        log_image.setImageResource(R.drawable.ic_list_no_sms);
                        break;
                    case 4: //ALERTED
                        Resources res = context.getResources();
                        log_image.setImageResource(R.drawable.ic_list_incommingcall);
                        // The alert string replaces the name, but the number line keeps whatever
                        // visibility the branch above set.
                        log_name.setText(res.getText(R.string.SPAM_Alert1));
                        break;
                    case 5: //SUSPICIOUS
                        log_image.setImageResource(R.drawable.ic_list_incommingcall);
                        // SRC_IN paints the icon's shape in the given color and keeps its
                        // transparency.
                        log_image.setColorFilter(android.graphics.Color.parseColor("#F59E0B"), android.graphics.PorterDuff.Mode.SRC_IN);
                        log_name.setText(R.string.SuspiciousBadge);
                        log_name.setTextColor(android.graphics.Color.parseColor("#F59E0B"));
                        // Mostrar el numero debajo
                        log_number.setText(log_number_s);
                        log_number.setVisibility(View.VISIBLE);
                        break;
                    case 6: //NUMBER400
                        log_image.setImageResource(R.drawable.ic_list_incommingcall);
                        log_image.setColorFilter(android.graphics.Color.parseColor("#60A5FA"), android.graphics.PorterDuff.Mode.SRC_IN);
                        log_name.setText(R.string.Comercial400LogTitle);
                        log_name.setTextColor(android.graphics.Color.parseColor("#60A5FA"));
                        log_number.setText(log_number_s);
                        log_number.setVisibility(View.VISIBLE);
                        break;
                    case 7: //WILDCARD
                        log_image.setImageResource(R.drawable.ic_row_block);
                        log_image.setColorFilter(android.graphics.Color.parseColor("#A78BFA"), android.graphics.PorterDuff.Mode.SRC_IN);
                        log_name.setText(R.string.WildcardLogTitle);
                        log_name.setTextColor(android.graphics.Color.parseColor("#A78BFA"));
                        // Si el valor guardado en Nom contiene un patron con '?',
                        // se muestra junto al numero
                        String wildText = (name != null && name.contains("?"))
                                ? log_number_s + "  ·  " + name : log_number_s;
                        // For a number 5551234 whose Nom holds 555???, the line reads "5551234  ·
                        // 555???". Without a '?' only the number is shown.
                        log_number.setText(wildText);
                        log_number.setVisibility(View.VISIBLE);
                        break;
                }

                // Si el numero tiene una categoria de analisis, se agrega como
                // linea secundaria junto al numero. Los patrones (wildcard) no son
                // numeros y quedan fuera.
                if (c.getInt(type) != 7 && log_number != null) {
                    // The lookup runs a database query on every bind. An empty or null number
                    // skips it. Wildcard rows (code 7) are excluded by the condition above.
                    try {
                        if (log_number_s != null && !log_number_s.isEmpty()) {
                            ForensicCategory fc = BlacklistDatabase.getForensicCategory(context, log_number_s);
                            if (fc != null) {
                                // A label resource of 0 means the category has no text, and the
                                // row is left as it is.
                                int catRes = NumberAnalysis.getCategoryLabelRes(fc.category);
                                if (catRes != 0) {
                                    // This overwrites the number line set by the switch, for
                                    // example the plain number under a suspicious badge, and
                                    // forces it visible.
                                    log_number.setText(log_number_s + "  ·  " + context.getString(catRes));
                                    log_number.setVisibility(View.VISIBLE);
                                    // Evento de analytics: una sola vez por fuente
                                    // mientras viva el proceso
                                    final boolean cu = "usuario".equals(fc.source);
                                    // The flag for the source is set before logging. So an event
                                    // that fails to send is not retried for later rows.
                                    if (cu ? !categoryUserShown : !categoryAnalysisShown) {
                                        if (cu) categoryUserShown = true;
                                        else categoryAnalysisShown = true;
                                        try {
                                            final FirebaseAnalytics ta = MainActivity.analytics;
                                            if (ta != null) {
                                                ta.logEvent(cu ? "CATEGORY_SHOWN_HISTORIAL_USUARIO"
                                                        : "CATEGORY_SHOWN_HISTORIAL_ANALISIS", null);
                                            }
                                        } catch (final Throwable ignore) {} // el analytics no debe romper la lista
                                    }
                                }
                            }
                        }
                    } catch (final Exception ignore) {} // una falla aqui jamas debe romper el historial
                }
                break;
            default:
                // In plain list mode (the allow list) the second text view shows the number and the
                // reason line is built from the Comment, CreatedAt and Origin columns.
                TextView name_ = view.findViewById(R.id.TextViewListName);
                TextView number_ = view.findViewById(R.id.TextViewListNumber);
                ImageView log_image_ = view.findViewById(R.id.TypeIcon);

                log_image_.setImageResource(R.drawable.ic_row_allow);
                // In mode 1 these read nameColumn and numberColumn as the caller set them, or
                // column 0 if it did not.
                name_.setText(c.getString(nameColumn));
                number_.setText(c.getString(numberColumn));

                // Linea de motivo: el textview es opcional; si el layout no lo
                // tiene, se salta.
                TextView reason = view.findViewById(R.id.TextViewListReason);
                if (reason != null) {
                    // The local names do not match their sources: colNumero holds Comment, colTipo
                    // holds CreatedAt and colCoop holds Origin.
                    String colNumero = commentColumn >= 0 ? c.getString(commentColumn) : null;
                    String colTipo = createdAtColumn >= 0 ? c.getString(createdAtColumn) : null;
                    String colCoop = originColumn >= 0 ? c.getString(originColumn) : null;

                    StringBuilder sb = new StringBuilder();
                    // Origin "notspam" with comment " spam call " and a CreatedAt value t gives
                    // "<not-spam text>: spam call  ·  t". A comment alone gives just the trimmed
                    // comment.
                    if ("notspam".equals(colCoop)) {
                        sb.append(context.getString(R.string.WhiteReasonNotSpam));
                    }
                    if (colNumero != null && !colNumero.trim().isEmpty()) {
                        if (sb.length() > 0) sb.append(": ");
                        sb.append(colNumero.trim());
                    }
                    // CreatedAt is shown only after some other text. With no origin label and no
                    // comment, the reason stays empty even when a date exists.
                    if (colTipo != null && !colTipo.trim().isEmpty() && sb.length() > 0) {
                        sb.append("  ·  ");
                        sb.append(colTipo.trim());
                    }

                    if (sb.length() > 0) {
                        reason.setText(sb.toString());
                        reason.setVisibility(View.VISIBLE);
                    } else {
                        // Empty text and GONE are set so a recycled row drops the reason it showed
                        // before.
                        reason.setText("");
                        reason.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
