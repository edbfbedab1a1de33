/*
 * The lambda androidx.work.Data.toString passes to joinToString (kind 2): one entry as
 * "key : value", with array values spelled out.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FormatLambda implements Function1<Object, CharSequence> {
    public final byte kind;

    public FormatLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object value = entry.getValue();
        return entry.getKey() + " : " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
    }
}
