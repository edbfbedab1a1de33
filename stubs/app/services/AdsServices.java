/* Stands in for the Google Mobile Ads SDK's service registry (not served): holds its debug utilities. */
package app.services;

import app.support.DebugUtils;

public class AdsServices {
    public static final AdsServices instance = new AdsServices();
    public final DebugUtils utils = new DebugUtils();
}
