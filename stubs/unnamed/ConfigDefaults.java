/* Stands in for a library constants holder (internal) under the invented name ConfigDefaults; only
 * its value is read, at ConfigHolder's class initialization. */
package unnamed;

public final class ConfigDefaults {
    public static int value;
}
