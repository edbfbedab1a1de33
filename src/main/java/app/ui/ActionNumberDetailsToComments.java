/*
 * Carries one SpamNumber from the number-details destination to its comments destination. The
 * constructor throws on null and stores the value under "spamNumber" in a map. getArguments turns
 * that map into a Bundle and getSpamNumber reads the value back. equals and hashCode depend only
 * on that value and the fixed action id.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

/**
 * Navigation action to the comments destination. getArguments() builds its argument bundle and
 * getActionId() returns its fixed action id.
 */
public final class ActionNumberDetailsToComments implements androidx.navigation.NavDirections {

    /**
     * Raw map keyed by argument name. Only "spamNumber" is ever put, so every lookup below uses
     * that key.
     */
    public final HashMap arguments = new HashMap();

    public ActionNumberDetailsToComments(SpamNumber spamNumber) {
        if (spamNumber == null) {
            throw new IllegalArgumentException("Argument \"spamNumber\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("spamNumber", spamNumber);
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("spamNumber")) {
            SpamNumber spamNumber = (SpamNumber) this.arguments.get("spamNumber");
            // The choice depends on SpamNumber's class, not the instance. A class implementing
            // Parcelable is stored as a Parcelable, otherwise as Serializable, otherwise the call
            // throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(SpamNumber.class) || spamNumber == null) {
                __result.putParcelable("spamNumber", Parcelable.class.cast(spamNumber));
            } else if (Serializable.class.isAssignableFrom(SpamNumber.class)) {
                __result.putSerializable("spamNumber", Serializable.class.cast(spamNumber));
            } else {
                throw new UnsupportedOperationException(SpamNumber.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_NumberDetailsFragment_to_numberDetailsComments;
    }

    @SuppressWarnings("unchecked")
    public final SpamNumber getSpamNumber() {
        return (SpamNumber) this.arguments.get("spamNumber");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionNumberDetailsToComments that = (ActionNumberDetailsToComments) object;
        // Two actions differ if only one holds the key. After that, two null values count as equal
        // and non-null ones are compared with SpamNumber.equals.
        if (this.arguments.containsKey("spamNumber") != that.arguments.containsKey("spamNumber")) {
            return false;
        }
        if (getSpamNumber() != null) {
            if (!getSpamNumber().equals(that.getSpamNumber())) {
                return false;
            }
            return true;
        } else if (that.getSpamNumber() != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Example: a spamNumber whose hashCode is 2 gives (2 + 31) * 31 = 1023 plus the action id.
        // A null value counts as 0, giving 961 plus the id.
        return (((getSpamNumber() != null ? getSpamNumber().hashCode() : 0) + 31) * 31) + R.id.action_NumberDetailsFragment_to_numberDetailsComments;
    }

    @Override
    public final String toString() {
        return "ActionNumberDetailsFragmentToNumberDetailsComments(actionId=" + R.id.action_NumberDetailsFragment_to_numberDetailsComments + "){spamNumber=" + getSpamNumber() + "}";
    }
}
