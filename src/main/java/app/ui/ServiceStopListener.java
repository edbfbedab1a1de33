/*
 * Click listener that calls onDestroy directly on an AlertService. Every kind value takes the same
 * path, so kind does not change the outcome.
 */
package app.ui;

import android.view.View;

import obvovia.brivivan.AlertService;

public final class ServiceStopListener implements View.OnClickListener {
    public final int kind;
    public final AlertService service;

    public ServiceStopListener(AlertService alert_service, int kind) {
        this.kind = kind;
        this.service = alert_service;
    }

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0:
                service.onDestroy();
                return;
            default:
                service.onDestroy();
                return;
        }
    }
}
