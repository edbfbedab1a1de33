/*
 * Value object for a prewarm request, identified by target package, referrer, extra query
 * parameters and an optional window token, with equals, hashCode and toString built from all four
 * fields.
 */
package app.torrifen;

import android.os.IBinder;

import java.util.HashMap;

import text.Logger2;

public final class HsdpPrewarmRequest {
    public final IBinder windowToken;
    public final HashMap extraQueryParams;
    public final String referrer;
    public final String targetAppPackageName;

    public HsdpPrewarmRequest(String str, String str2, HashMap map, IBinder iBinder) {
        this.targetAppPackageName = str;
        this.referrer = str2;
        this.extraQueryParams = map;
        this.windowToken = iBinder;
    }

    /**
     * Package, referrer and parameters are compared with equals on this object's fields, so those
     * must be non-null. Only windowToken may be null, and two null tokens count as equal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HsdpPrewarmRequest)) {
            return false;
        }
        HsdpPrewarmRequest prewarmRequestData = (HsdpPrewarmRequest) obj;
        IBinder iBinder = prewarmRequestData.windowToken;
        return this.targetAppPackageName.equals(prewarmRequestData.targetAppPackageName) && this.referrer.equals(prewarmRequestData.referrer) && this.extraQueryParams.equals(prewarmRequestData.extraQueryParams) && (this.windowToken == null ? iBinder == null : this.windowToken.equals(iBinder));
    }

    public final int hashCode() {
        // Folds the fields in a fixed order, XORing in each hash and multiplying by the prime
        // 1000003. A null token contributes 0, which keeps the result consistent with equals.
        int hashCode = (((((this.targetAppPackageName.hashCode() ^ 1000003) * 1000003) ^ this.referrer.hashCode()) * 1000003) ^ this.extraQueryParams.hashCode()) * 1000003;
        IBinder iBinder = this.windowToken;
        return hashCode ^ (iBinder == null ? 0 : iBinder.hashCode());
    }

    public final String toString() {
        String params = this.extraQueryParams.toString();
        // String.valueOf renders a missing token as "null" instead of throwing.
        String windowTokenString = String.valueOf(this.windowToken);
        StringBuilder sb = new StringBuilder("HsdpPrewarmRequest{targetAppPackageName=");
        sb.append(this.targetAppPackageName);
        sb.append(", referrer=");
        Logger2.appendAll(sb, this.referrer, ", extraQueryParams=", params, ", windowToken=");
        return Logger2.appendAndBuild(sb, windowTokenString, '}');
    }
}
