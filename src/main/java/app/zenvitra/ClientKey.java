/*
 * Immutable map key made from an API definition, its options and a tag: equality compares all
 * three fields, and the hash is computed once from the same three.
 */
package app.zenvitra;

import java.util.Arrays;

import a8.ApiDefinition;

import w5.ObjectUtils;

public final class ClientKey
{
    public final ApiDefinition primary;

    public final com.google.android.gms.common.api.b_2 options;
    public final String tag;
    public final int hash;

    public ClientKey(ApiDefinition primary,
                     com.google.android.gms.common.api.b_2 options,
                     String tag)
    {
        this.primary = primary;
        this.options = options;
        this.tag = tag;
        this.hash = Arrays.hashCode(new Object[]{primary, options, tag});
    }

    @Override
    public final boolean equals(Object o)
    {
        // Because && binds tighter than ||, the same reference passes at once; any other object
        // must be a ClientKey that matches on all three fields.
        return o != null &&
                o == this || (o instanceof ClientKey) &&
                ObjectUtils.equal(primary, ((ClientKey) o).primary) &&
                ObjectUtils.equal(options, ((ClientKey) o).options) &&
                ObjectUtils.equal(tag, ((ClientKey) o).tag);
    }

    @Override
    public final int hashCode() { return hash; }
}
