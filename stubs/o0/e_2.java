/* Stands in for androidx.core's Consumer (served) under its obfuscated name. */
package o0;

import androidx.core.util.Consumer;

public interface e_2 extends Consumer<Object> {
}
