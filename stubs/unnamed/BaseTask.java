/* Stands in for Guava's internal trusted future task base under the invented name BaseTask: the real
 * AbstractFuture, whose pendingToString is describe(). */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class BaseTask extends AbstractFuture<Object> {
    public abstract String describe();

    @Override
    protected String pendingToString() {
        return describe();
    }
}
