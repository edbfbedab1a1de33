/* Stand-in for kotlinx.coroutines' StateFlowKt (obfuscated; not served): a = MutableStateFlow(value). */
package kotlinx.coroutines.flow;

import kotlinx.coroutines.flow.internal.a_2;

public final class h_2 {
    public static b0_2 a(Object value) {
        return new b0_2(value == null ? a_2.b : value);
    }
}
