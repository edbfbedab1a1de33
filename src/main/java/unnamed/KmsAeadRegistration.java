/*
 * Builds, once at class load, the parser-backed key and key-template entries for the Tink
 * KmsAeadKey type URL, covering both key proto classes. It also converts an output variant into
 * the prefix type used when serializing.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadRegistration {
    public static final KeyManagerEntry kmsAeadKeyManager;
    public static final KeyTemplateEntry kmsAeadKeyTemplate;
    public static final PrivateKeyManagerEntry kmsAeadPrivateKeyManager;
    public static final PrivateKeyTemplateEntry kmsAeadPrivateKeyTemplate;

    static {
        // One type URL is shared by both template entries.
        TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        kmsAeadKeyManager = new KeyManagerEntry(KeyProto.class, KeyProtoParser.INSTANCE);
        kmsAeadKeyTemplate = new KeyTemplateEntry(typeUrl, KeyFormatParser.INSTANCE);
        kmsAeadPrivateKeyManager = new PrivateKeyManagerEntry(PrivateKeyProto.class, PrivateKeyProtoParser.INSTANCE);
        kmsAeadPrivateKeyTemplate = new PrivateKeyTemplateEntry(typeUrl, PrivateKeyFormatParser.INSTANCE);
    }

    public static OutputPrefixType toOutputPrefixType(OutputVariantType outputVariantType) throws GeneralSecurityException {
        // TINK maps to TINK and NO_PREFIX maps to RAW. Any other variant throws, and the exception
        // message includes the variant's name.
        if (outputVariantType == OutputVariantType.TINK) {
            return OutputPrefixType.TINK;
        }
        if (outputVariantType == OutputVariantType.NO_PREFIX) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(outputVariantType.name));
    }
}
