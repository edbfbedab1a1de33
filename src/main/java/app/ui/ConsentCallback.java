package app.ui;

import android.util.Log;

/** Callback del dialog de privacidad UMP. */
public final class ConsentCallback implements c8.a_2 {

    public final ConsentManager strategy;

    public ConsentCallback(ConsentManager strategy) {
        this.strategy = strategy;
    }

    @Override
    public void a(a8.f_2 formError) {
        // Cleared on every dismissal, whether or not an error came back.
        strategy.formShowing = false;
        if (formError != null) {
            Log.d("AdStrategy", "UMP privacy options error: " + formError.b);
        }
    }
}
