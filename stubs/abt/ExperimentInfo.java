/* Stands in for Firebase A/B Testing's AbtExperimentInfo (not served), built by androidx.room.y_2 kind 21. */
package abt;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExperimentInfo {
    public final Map<String, String> values = new HashMap<>();

    /**
     * Drops start time, timeout and time to live, which Firebase's AbtExperimentInfo keeps.
     */
    public ExperimentInfo(String experimentId, String variantId, String triggerEvent, Date startTime,
                          long triggerTimeoutMillis, long timeToLiveMillis) {
        values.put("experimentId", experimentId);
        values.put("variantId", variantId);
        values.put("triggerEvent", triggerEvent);
    }

    public Map<String, String> toMap() {
        return new HashMap<>(values);
    }

    public static void validate(Map<String, String> map) {
    }

    public static ExperimentInfo fromMap(Map<String, String> map) {
        return new ExperimentInfo(map.get("experimentId"), map.get("variantId"), map.get("triggerEvent"), new Date(), 0L, 0L);
    }
}
