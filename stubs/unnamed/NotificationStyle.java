/* Stands in for androidx.core's NotificationCompat.Style (its apply takes the builder accessor, here
 * ActionModeCompat) under the invented name NotificationStyle. */
package unnamed;

public abstract class NotificationStyle {
    public abstract void apply(ActionModeCompat builderAccessor);
}
