/*
 * Stands in for two library builders the app reaches under this one name: Google Play Billing's
 * BillingFlowParams.Builder (kind 0: the purchase-sheet parameters) and Guava's
 * MoreObjects.ToStringHelper (add(value, name), toString()).
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToStringBuilder {
    // BillingFlowParams
    public boolean fromPackage;
    public Callback2 updateParams;
    public ArrayList extraList;
    public List paramsList;

    // ToStringHelper
    private final String className;
    private final StringBuilder parts = new StringBuilder();

    public ToStringBuilder(byte kind) {
        this.className = "";
    }

    public ToStringBuilder(String className) {
        this.className = className;
    }

    public ToStringBuilder add(Object value, String name) {
        if (parts.length() > 0) parts.append(", ");
        parts.append(name).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return className + "{" + parts + "}";
    }
}
