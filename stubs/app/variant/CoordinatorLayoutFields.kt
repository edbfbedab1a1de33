/* Stand-in mapping of the obfuscated CoordinatorLayout members VariantHolder's insets case uses onto the real
 * class: n = its last insets, o = whether it draws the status-bar background (private fields, reached by reflection). */
package app.variant

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

var CoordinatorLayout.n: WindowInsetsCompat?
    get() = lastWindowInsets
    set(value) = coordinatorField("mLastInsets").set(this, value)

var CoordinatorLayout.o: Boolean
    get() = coordinatorField("mDrawStatusBarBackground").getBoolean(this)
    set(value) = coordinatorField("mDrawStatusBarBackground").setBoolean(this, value)

private fun coordinatorField(name: String) =
    CoordinatorLayout::class.java.getDeclaredField(name).apply { isAccessible = true }
