// Stand-in for FIAM's CampaignAnalytics.Builder (not served).
package unnamed;

public final class MetricEventBuilder {
    public final MetricEvent instance = new MetricEvent();

    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
