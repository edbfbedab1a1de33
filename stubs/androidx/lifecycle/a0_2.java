/* androidx.lifecycle.MutableLiveData under an obfuscated name: the real class, started at a value. */
package androidx.lifecycle;

public class a0_2 extends MutableLiveData<Object> {
    public a0_2(Object value) {
        super(value);
    }
}
