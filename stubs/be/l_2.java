/* Stands in for the obfuscated lambda type androidx.activity's SystemBarStyle takes as its
 * dark-mode test (a Kotlin (Resources) -> Boolean function); nothing calls it here. */
package be;

public interface l_2 extends kotlin.jvm.functions.Function1<android.content.res.Resources, Boolean> {
}
