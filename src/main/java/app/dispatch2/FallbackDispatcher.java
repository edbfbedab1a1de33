/*
 * Final dispatcher that adds nothing to what it inherits from DispatcherBase.
 */
package app.dispatch2;

import support.DispatcherBase;

public final class FallbackDispatcher extends DispatcherBase {}
