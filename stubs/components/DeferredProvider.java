/* Stands in for an internal class of Firebase components (OptionalProvider, not served) that androidx.room.y_2 kind 27 completes. */
package components;

import inject.ValueProvider;

public class DeferredProvider {
    public static final ValueProvider NOT_PROVIDED = new ValueProvider() {
        @Override
        public Object get() {
            return null;
        }
    };
    public ValueProvider delegate = NOT_PROVIDED;
    public Handler handler;

    public interface Handler {
        void handle(ValueProvider provider);
    }
}
