/*
 * Record of one failed binding: the target package, which must be non-null, plus a failure code
 * and subcode. CacheTask rebuilds these records from cached report strings.
 */
package app.torrifen;

import java.util.Objects;

public final class BindingFailure {
    public final String targetPackage;
    public final int failureCode;
    public final int failureSubcode;

    public BindingFailure(String str, int failureCode, int failureSubcode) {
        Objects.requireNonNull(str, "targetPackage cannot be null");
        this.targetPackage = str;
        this.failureCode = failureCode;
        this.failureSubcode = failureSubcode;
    }
}
