/*
 * Forwards data-change notifications to one target chosen by kind: kind 0 calls c(true) on a zr1,
 * and any other kind calls f() on a wc_2. Whole-list changes and range changes end in the same
 * call.
 */
package app.listeners;

import com.google.android.gms.internal.ads.zr1;
import com.google.android.gms.internal.measurement.wc_2;

import app.recycler.DataObserver;

/** A {@link DataObserver} that, depending on its kind, refreshes a {@link zr1} or a {@link wc_2} on data changes. */
public final class SwitchableAction extends DataObserver {
    public final int kind;
    public final Object target;

    public SwitchableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (kind) {
            case 0:
                ((zr1) target).c(true);
                break;
            default:
                ((wc_2) target).f();
                break;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, Object payload, int itemCount) {
        // The start position, payload and count are discarded. Kind 0 reuses onChanged, so both
        // paths pass true, whereas page events in CallbackMultiplexer pass false.
        switch (kind) {
            case 0:
                onChanged();
                break;
            default:
                ((wc_2) target).f();
                break;
        }
    }
}
