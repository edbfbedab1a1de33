/*
 * Argument holder keeping a SpamNumber under the spamNumber key of a raw map; equals, hashCode and
 * toString look only at that value.
 */
package app.ui;

import java.util.HashMap;

import obvovia.brivivan.SpamNumber;

public final class NumberDetailsCommentsArgs {
    public final HashMap args = new HashMap();

    public final SpamNumber getSpamNumber() { return (SpamNumber) args.get("spamNumber"); }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        NumberDetailsCommentsArgs other = (NumberDetailsCommentsArgs) object;
        if (args.containsKey("spamNumber") != other.args.containsKey("spamNumber")) return false;
        // Null-aware comparison: two null numbers are equal, otherwise SpamNumber.equals decides.
        if (getSpamNumber() != null ? !getSpamNumber().equals(other.getSpamNumber()) : other.getSpamNumber() != null) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // A missing or null number hashes to 31, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (getSpamNumber() != null ? getSpamNumber().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() { return "NumberDetailsCommentsArgs{" + "spamNumber=" + getSpamNumber() + "}"; }
}
