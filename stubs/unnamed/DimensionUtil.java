// Stand-in for Material's ViewUtils.dpToPx.
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtil {
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
