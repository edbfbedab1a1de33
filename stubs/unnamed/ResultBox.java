// Stand-in for a boxed kotlin.Result as decompiled Kotlin caches hold it (kotlin.Result's box is not
// callable from Java): b() returns the value or throws the stored failure.
package unnamed;

import kotlin.Result;

public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }

    public Object b() {
        if (value instanceof Result.Failure) {
            throw new RuntimeException(((Result.Failure) value).exception);
        }
        return value;
    }
}
