/*
 * Settings builder whose two setters each call copyOnWrite first and then write the priority or
 * the level through the instance held by BaseSettings.
 */
package unnamed;

public final class MeasurementSettings extends BaseSettings {
    public final void setPriority(int priority) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.i0) super.instance).u(priority);
    }

    public final void setLevel(int level) {
        copyOnWrite();
        ((com.google.android.gms.internal.measurement.i0) super.instance).v(level);
    }

    public MeasurementSettings(com.google.android.gms.internal.measurement.e defaultInstance) {
        super(defaultInstance);
    }
}
