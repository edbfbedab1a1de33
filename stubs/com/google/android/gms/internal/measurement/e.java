/* Stands in for a Play services measurement protobuf message (obfuscated e, not served): the default
 * instance a settings builder starts from. */
package com.google.android.gms.internal.measurement;

public class e {
}
