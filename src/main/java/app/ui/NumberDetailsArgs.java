/*
 * A holder for screen arguments in a raw HashMap, where only the "spamNumber" key is read back as
 * a SpamNumber. equals and hashCode look only at that key, so any other entries never affect
 * equality.
 */
package app.ui;

import java.util.HashMap;

import obvovia.brivivan.SpamNumber;

public final class NumberDetailsArgs {
  public final HashMap arguments = new HashMap();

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
    NumberDetailsArgs that = (NumberDetailsArgs) object;
    // An absent key and a key mapped to null count as different. Both still hash to the same
    // value, which keeps hashCode consistent with equals.
    if (this.arguments.containsKey("spamNumber") != that.arguments.containsKey("spamNumber")) {
      return false;
    }
    if (getSpamNumber() != null ? !getSpamNumber().equals(that.getSpamNumber()) : that.getSpamNumber() != null)     {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getSpamNumber() != null ? getSpamNumber().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "NumberDetailsArgs{"
        + "spamNumber=" + getSpamNumber()
        + "}";
  }
}
