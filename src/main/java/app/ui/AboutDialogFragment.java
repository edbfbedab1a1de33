/*
 * Builds the About dialog. It inflates the about layout, shows the installed version name, gives
 * each link view and button a click listener, logs that the social links were shown, and hands the
 * layout to a dialog builder whose result is returned. Each FooterLinkListener and
 * SocialLinkListener receives this fragment plus an index, and only the index tells one view from
 * another. The footer indexes run 0 to 5 and the social ones 0 to 2.
 */
package app.ui;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import base.HostHolder;
import unnamed.DialogParams;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class AboutDialogFragment extends HostHolder {
    /**
     * Public field holding the inflated layout, so it stays reachable from this fragment after
     * createDialog returns.
     */
    public View rootView;

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        LayoutInflater inflater = hostActivity().getLayoutInflater();
        PackageInfo pInfo = null;
        // Inflated without a parent; the builder's parameters receive it further down.
        rootView = inflater.inflate(R.layout.aboutdialog, null);
        setDialogStyle(2, android.R.style.Theme_Holo);

        Button buttonOK = (Button) rootView.findViewById(R.id.buttonOk);
        TextView TextviewPrivacyPolicy = (TextView) rootView.findViewById(R.id.TextviewPrivacyPolicy);
        TextView TextviewTermsConditions = (TextView) rootView.findViewById(R.id.TextviewTermsAndConditions);
        TextView TextviewSupport = (TextView) rootView.findViewById(R.id.TextviewSupport);
        TextView TextviewWebpageLink = (TextView) rootView.findViewById(R.id.TextviewWebpageLink);
        TextView TextviewAppVersion = (TextView) rootView.findViewById(R.id.TextviewAppVersion);
        Button buttonRate = (Button) rootView.findViewById(R.id.buttonRate);

        buttonOK.setOnClickListener(new FooterLinkListener(this, 0));

        try {
            // Flag 0 asks for the basic package record, which is enough for versionName.
            pInfo = hostContext().getPackageManager().getPackageInfo(hostContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TextviewAppVersion.setText("App version: " + pInfo.versionName);

        TextviewWebpageLink.setOnClickListener(new FooterLinkListener(this, 1));
        TextviewPrivacyPolicy.setOnClickListener(new FooterLinkListener(this, 2));
        TextviewTermsConditions.setOnClickListener(new FooterLinkListener(this, 3));

        // Redes sociales: se registra que la vista "Acerca de" las mostró.
        View socialInstagram = rootView.findViewById(R.id.TextviewInstagram);
        View socialTiktok = rootView.findViewById(R.id.TextviewTiktok);
        View socialYoutube = rootView.findViewById(R.id.TextviewYoutube);
        // Any exception from the analytics call is swallowed, so the dialog is still built. When
        // MainActivity.analytics is null, nothing is logged.
        try {
            if (MainActivity.analytics != null) {
                Bundle params = new Bundle();
                params.putString("surface", "about");
                MainActivity.analytics.logEvent("SOCIAL_FOLLOW_SHOWN", params);
            }
        } catch (Exception ignored) { }
        socialInstagram.setOnClickListener(new SocialLinkListener(this, 0));
        socialTiktok.setOnClickListener(new SocialLinkListener(this, 1));
        socialYoutube.setOnClickListener(new SocialLinkListener(this, 2));



        TextviewSupport.setOnClickListener(new FooterLinkListener(this, 4));

        // Botón "Calificar la app"
        buttonRate.setOnClickListener(new FooterLinkListener(this, 5));

        // The inflated layout is set as the view on the builder's DialogParams before the result
        // of a() is returned.
        androidx.room.o_2 builder = new androidx.room.o_2(hostActivity());
        ((DialogParams) builder.c).view = rootView;
        return builder.a();




    }

}
