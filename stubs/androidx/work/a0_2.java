/*
 * WorkManager's operation launcher under an obfuscated name (a library fragment; not served in
 * 2.7.1): runs the block on the executor and publishes the outcome to the live data.
 */
package androidx.work;

import java.util.concurrent.Executor;

import androidx.lifecycle.MutableLiveData;

import actions.Action;

public class a0_2 implements Runnable {
    private final Executor executor;
    private final Action block;
    private final MutableLiveData<Object> state;

    public a0_2(Executor executor, v_2 tracer, String label, Action block, MutableLiveData<Object> state) {
        this.executor = executor;
        this.block = block;
        this.state = state;
    }

    @Override
    public void run() {
        executor.execute(() -> {
            try {
                block.run();
                state.postValue(1);
            } catch (Throwable t) {
                state.postValue(t);
            }
        });
    }
}
