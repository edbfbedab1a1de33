/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.torrifen;

public interface HsdpMarker {}
