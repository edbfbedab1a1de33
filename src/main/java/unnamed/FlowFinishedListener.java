/*
 * Told when the billing or onboarding flow ends (MainActivity); settingsSaved is true when the
 * flow already saved the user's settings.
 */
package unnamed;

public interface FlowFinishedListener {
    void onFlowFinished(boolean settingsSaved);
}
