// Stand-in for kotlinx.coroutines' MutableStateFlow (kotlinx-coroutines is not served): c0 = value, e0 = compareAndSet.
package kotlinx.coroutines.flow;

import java.util.concurrent.atomic.AtomicReference;

public class o {
    private final AtomicReference<Object> state;

    public o(Object initial) {
        state = new AtomicReference<>(initial);
    }

    public Object c0() {
        return state.get();
    }

    public boolean e0(Object expected, Object update) {
        return state.compareAndSet(expected, update);
    }
}
