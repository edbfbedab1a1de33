/* Stand-in for a Play services TaskCompletionSource under the invented name
 * unnamed.DataCollectionHolder: trySetResult completes it once. */
package unnamed;

public class DataCollectionHolder {
    public Object result;
    public boolean completed;

    public boolean trySetResult(Object value) {
        if (completed) return false;
        result = value;
        completed = true;
        return true;
    }
}
