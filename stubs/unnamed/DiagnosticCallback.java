// Stand-in for androidx.profileinstaller's DiagnosticsCallback.
package unnamed;

import java.io.Serializable;

public interface DiagnosticCallback {
    void onResultReceived(int code, Serializable data);

    /**
     * Takes no code or data, unlike the androidx callback.
     */
    void onDiagnosticReceived();
}
