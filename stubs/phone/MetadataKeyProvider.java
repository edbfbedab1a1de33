/* Stand-in for libphonenumber's MapBackedMetadataContainer.KeyProvider (package-private in the
 * served library): keyFor gives the key a metadata entry is stored under. */
package phone;

import io.michaelrocks.libphonenumber.android.Phonemetadata;

public interface MetadataKeyProvider {
    Object keyFor(Phonemetadata.PhoneMetadata metadata);
}
