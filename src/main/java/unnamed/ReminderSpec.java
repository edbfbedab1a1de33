/*
 * One kind of reminder notification: its type name, the preference keys holding when it is due
 * and when it was delivered, the alarm request code and action, the backup work tag and worker,
 * and how many hours after its time it may still be shown.
 */
package unnamed;

public final class ReminderSpec {
    public final String type;
    public final String whenKey;
    public final String deliveredKey;
    public final int requestCode;
    public final String action;
    public final String workTag;
    public final Class workerClass;
    public final int windowHours;

    public ReminderSpec(String type, String whenKey, String deliveredKey, int requestCode, String action,
                        String workTag, Class workerClass, int windowHours) {
        this.type = type;
        this.whenKey = whenKey;
        this.deliveredKey = deliveredKey;
        this.requestCode = requestCode;
        this.action = action;
        this.workTag = workTag;
        this.workerClass = workerClass;
        this.windowHours = windowHours;
    }
}
