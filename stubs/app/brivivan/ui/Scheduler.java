/* Stand-in for the Play services measurement flag supplier interface (obfuscated, not served):
 * get answers the flag value. FlagSupplier, FlagProvider and SharedHelper implement it. */
package app.brivivan.ui;

public interface Scheduler {
    Object get();
}
