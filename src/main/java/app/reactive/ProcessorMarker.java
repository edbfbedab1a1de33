/*
 * Marker interface that adds nothing to Subscription.
 */
package app.reactive;

import streams.Subscription;

public interface ProcessorMarker extends Subscription {


}
