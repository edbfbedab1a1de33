/*
 * Wraps a string-keyed map of values, copied into a fresh HashMap on construction so later changes
 * to the source map don't reach it. Typed reads return a value only when it is a String. Equality
 * and hashing compare array values by content and are kept consistent with each other, so
 * instances work as hash keys.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Data {

    public final HashMap values;
    /**
     * Shared empty instance, built and passed through Checks.validate once when the class
     * initializes.
     */
    public static final Data EMPTY;

    static {
        LinkedHashMap emptyMap = new LinkedHashMap();
        Data emptyData = new Data(emptyMap);
        Checks.validate(emptyData);
        EMPTY = emptyData;
    }

    public Data(Map map) {
        HashMap copy = new HashMap(map);
        this.values = copy;
    }

    public Data(Data other) {
        HashMap copy = new HashMap(other.values);
        this.values = copy;
    }

    public final String getString(String key) {
        Object value = this.values.get(key);
        if ((value instanceof String)) {
            return (String) value;
        }
        return null;
    }

    /**
     * Unlike getString, this only tests the type; a null or missing entry gives false.
     */
    public final boolean hasStringValue(String key) {
        Object value = this.values.get(key);
        return (value != null) && (String.class.isAssignableFrom(value.getClass()));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another Data qualifies. The key sets must match first. Then, for each key, the two
        // values must both be null, be arrays that Arrays.deepEquals accepts, or be equal
        // by equals. The loop returns false at the first differing value and true once every key
        // has matched.
        if ((other != null) && (Data.class.equals(other.getClass()))) {
            Map otherValues = ((Data) other).values;
            Set keys = this.values.keySet();
            if (Intrinsics.areEqual(keys, otherValues.keySet())) {
                Iterator iterator = keys.iterator();
                boolean same;
                do {
                    if (!iterator.hasNext()) {
                        return true;
                    }
                    String key = (String) iterator.next();
                    Object value = this.values.get(key);
                    Object otherValue = otherValues.get(key);
                    if ((value != null) && (otherValue != null)) {
                        if (((value instanceof Object[])) && ((otherValue instanceof Object[]))) {
                            same = Arrays.deepEquals((Object[]) value, (Object[]) otherValue);
                        } else {
                            same = value.equals(otherValue);
                        }
                    } else {
                        same = value == otherValue;
                    }
                } while (same);
            }
        }
        return false;
    }

    public final int hashCode() {
        Iterator iterator = this.values.entrySet().iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            if ((value instanceof Object[])) {
                // An array value hashes as key hash XOR Arrays.deepHashCode, the same shape
                // Map.Entry.hashCode gives other values, so arrays with equal content hash alike
                // even though array equals is identity.
                hash += (Objects.hashCode(entry.getKey()) ^ Arrays.deepHashCode((Object[]) value));
            } else {
                hash += entry.hashCode();
            }
        }
        // Entries are summed, so iteration order doesn't matter; an empty map gives 0 * 31 = 0.
        return hash * 31;
    }

    public final String toString() {
        return "Data {"
                + CollectionsKt.joinToString(this.values.entrySet(), ", ", "", "", -1, "...", new FormatLambda((byte) 2)) + "}";
    }
}
