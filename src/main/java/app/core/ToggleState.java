/*
 * Mutable pair of an on/off flag and its last update time; the no-arg form starts at false and 0.
 */
package app.core;

public final class ToggleState {

    public boolean active;
    public long lastUpdate;

    public ToggleState(boolean active, long lastUpdate) {
        this.active = active;
        this.lastUpdate = lastUpdate;
    }

    public ToggleState() {
    }
}
