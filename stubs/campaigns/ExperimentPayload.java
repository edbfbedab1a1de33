/* Stands in for an internal class of Firebase In-App Messaging (an experiment payload, not served), read by androidx.room.y_2 kind 21. */
package campaigns;

public class ExperimentPayload {
    public String experimentId;
    public String variantId;
    public String triggerEvent;
    public long experimentStartTimeMillis;
    public long triggerTimeoutMillis;
    public long timeToLiveMillis;
}
