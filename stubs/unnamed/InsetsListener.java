/*
 * Stands in for androidx.core.view.OnApplyWindowInsetsListener (served) under the invented name
 * the app's classes implement (MainActivity's edge-to-edge listener is MultiTaskCallback kind 8).
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

public interface InsetsListener extends OnApplyWindowInsetsListener {
}
