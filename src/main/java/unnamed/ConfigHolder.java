/*
 * Holds a shared default ConfigValue of kind 0 and reads ConfigDefaults.value at class
 * initialization.
 */
package unnamed;

public abstract class ConfigHolder {

    public static final ConfigValue DEFAULT = new ConfigValue((byte) 0);

    static {
        int value = ConfigDefaults.value;
    }
}
