/*
 * A navigation action that carries one SpamNumber to the number-details destination. The
 * constructor stores the number in an arguments map under "spamNumber", toBundle copies it into a
 * Bundle, and getActionId returns R.id.action_BaseFragment_to_NumberDetailsFragment. equals,
 * hashCode and toString depend only on the stored number and that constant id, so two actions
 * built with equal numbers compare equal.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import navigation.NavAction;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

public final class NumberDetailsAction implements NavAction {
    /**
     * The constructor always puts the key, even for a null number, so containsKey is true for
     * every instance.
     */
    public final HashMap arguments = new HashMap();

    public NumberDetailsAction(SpamNumber spamNumber) {
        this.arguments.put("spamNumber", spamNumber);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("spamNumber")) {
            SpamNumber spamNumber = (SpamNumber) this.arguments.get("spamNumber");
            // Parcelable is checked first; a null number also goes to putParcelable, so the bundle
            // holds the key with a null value.
            if (!Parcelable.class.isAssignableFrom(SpamNumber.class) && spamNumber != null) {
                if (Serializable.class.isAssignableFrom(SpamNumber.class)) {
                    bundle.putSerializable("spamNumber", Serializable.class.cast(spamNumber));
                } else {
                    // A type that is neither Parcelable nor Serializable makes toBundle throw
                    // instead of silently dropping the argument.
                    throw new UnsupportedOperationException(SpamNumber.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("spamNumber", Parcelable.class.cast(spamNumber));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_BaseFragment_to_NumberDetailsFragment;
    }

    public SpamNumber getSpamNumber() {
        return (SpamNumber) this.arguments.get("spamNumber");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        NumberDetailsAction that = (NumberDetailsAction) object;
        // Both maps always hold the key, so this check never decides the result here.
        if (this.arguments.containsKey("spamNumber") != that.arguments.containsKey("spamNumber")) {
            return false;
        }
        if (getSpamNumber() != null) {
            if (!getSpamNumber().equals(that.getSpamNumber())) {
                return false;
            }
        } else if (that.getSpamNumber() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null number gives 31; with the id added after the second multiply, the result is 961
        // plus the id.
        int result2 = (31 * 1) + (getSpamNumber() != null ? getSpamNumber().hashCode() : 0);
        return (31 * result2) + R.id.action_BaseFragment_to_NumberDetailsFragment;
    }

    @Override
    public String toString() {
        return "ActionBaseFragmentToNumberDetailsFragment(actionId=" + R.id.action_BaseFragment_to_NumberDetailsFragment + "){" + "spamNumber=" + getSpamNumber() + "}";
    }

}
