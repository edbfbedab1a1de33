// Stand-in for FIAM's CampaignAnalytics proto (not served): records nothing.
package unnamed;

import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.RenderErrorReason;

public final class MetricEvent {
    public void setRenderErrorReason(RenderErrorReason reason) {
    }

    public void setDismissType(DismissType type) {
    }

    public byte[] toByteArray() {
        return new byte[0];
    }
}
