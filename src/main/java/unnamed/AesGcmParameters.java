/*
 * Value object for AES-GCM settings: key size in bytes and a variant. The 12-byte IV and 16-byte
 * tag are fixed and appear only in hashCode and toString. Equality compares the key size and the
 * variant.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends Parameters {

    public final int keySizeBytes;

    public final Task variant;

    public AesGcmParameters(int keySizeBytes, Task variant) {
        super();
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean hasIdRequirement() {
        Task noPrefix = Task.NO_PREFIX;
        // Every variant other than NO_PREFIX needs an ID.
        return this.variant != noPrefix;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AesGcmParameters) {
            AesGcmParameters parameters = (AesGcmParameters)other;
            return parameters.keySizeBytes == this.keySizeBytes && parameters.variant == this.variant;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The constant 12 and 16 never vary, so hashing them still agrees with equals.
        return Objects.hash(AesGcmParameters.class, this.keySizeBytes, 12, 16, this.variant);
    }

    @Override
    public final String toString() {
        Task currentVariant = this.variant;
        return "AesGcm Parameters (variant: " + currentVariant + ", " + 12 + "-byte IV, " + 16 + "-byte tag, and " + this.keySizeBytes + "-byte key)";
    }
}
