/* androidx.lifecycle.ViewModelStore under an obfuscated name: the real class. */
package androidx.lifecycle;

public class x0 extends ViewModelStore {
}
