/* Stand-in for com.google.android.gms.common.internal.safeparcel.SafeParcelable. */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Empty, unlike Play services' interface.
 */
public interface SafeParcelable extends Parcelable {
}

