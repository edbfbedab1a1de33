/*
 * Click listener bound to an AlertService that calls the service's onDestroy on every click.
 */
package unnamed;

import android.view.View;

import obvovia.brivivan.AlertService;

public final class AlertServiceClickListener implements View.OnClickListener {
    public final byte action;
    public final AlertService service;

    public AlertServiceClickListener(AlertService service, byte action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        AlertService service = this.service;
        // The action 0 branch and every other action both call onDestroy directly, so the action
        // byte never changes the outcome.
        switch (this.action) {
            case 0:
                service.onDestroy();
                return;
            default:
                service.onDestroy();
                return;
        }
    }
}
