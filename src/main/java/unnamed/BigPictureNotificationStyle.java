/*
 * Attaches a platform big-picture style to the Notification.Builder held in the ActionModeCompat's
 * data field, and uses its context field as the Context. On API 31 and above, the picture goes
 * through BigPictureStyleHelper as an Icon. Below that, the picture must first become a Bitmap,
 * and an icon whose type (mType) is 5 is redrawn as a cropped circle. The expanded large icon is set
 * only when showLargeIcon is true. On API 31 and above, the picture is also kept out of the
 * collapsed view and the content description is cleared.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureNotificationStyle extends NotificationStyle {

    public IconCompat bigPicture;
    /**
     * Read only when showLargeIcon is true; if it is null, the expanded large icon is cleared by
     * passing a null Bitmap.
     */
    public IconCompat largeIcon;
    public boolean showLargeIcon;

    @Override
    public final void apply(ActionModeCompat actionModeCompat) {
        Notification.Builder builder = (Notification.Builder) actionModeCompat.data;
        Context context = (Context) actionModeCompat.context;
        // Creating the style with the builder binds it to that builder; the expanded title is set
        // to null.
        Notification.BigPictureStyle setBigContentTitle = new Notification.BigPictureStyle(builder).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPicture;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureStyleHelper.setBigPicture(setBigContentTitle, IconCompatConverter.toIcon(iconCompat, context));
            } else if (iconCompat.getType() == IconCompat.TYPE_BITMAP) {
                // Below API 31, only an icon whose getType() returns TYPE_BITMAP gets a picture, and
                // its mType decides how the Bitmap is taken from the icon; any other icon leaves the
                // picture unset.
                IconCompat iconCompat2 = this.bigPicture;
                Bitmap bitmap = null;
                int i = iconCompat2.mType;
                if (i == -1) {
                    Object obj = iconCompat2.getBitmap();
                    bitmap = obj instanceof Bitmap ? (Bitmap) obj : null;
                } else if (i == 1) {
                    bitmap = iconCompat2.getBitmap();
                } else if (i != 5) {
                    // Any other mType value is reported and the method returns early, so the large
                    // icon and the API 31 settings are skipped as well.
                    ErrorHandler.reportInvalidState(iconCompat2, "called getBitmap() on ");
                    return;
                } else {
                    Bitmap bitmap2 = (Bitmap) iconCompat2.toBundle().getParcelable("obj");
                    int width = bitmap2.getWidth();
                    int height = bitmap2.getHeight();
                    // The square output's side is two thirds of the shorter source side; for
                    // example, a 300x200 bitmap gives (int)(200 * 0.6666667) = 133.
                    int min = (int) (Math.min(width, height) * 0.6666667f);
                    bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint(3);
                    float f2 = min;
                    float f3 = 0.5f * f2;
                    float f4 = 0.9166667f * f3;
                    paint.setColor(0);
                    // Both shadow passes draw with color 0, so only the two shadow layers are
                    // painted before the image circle is drawn on top.
                    paint.setShadowLayer(0.010416667f * f2, 0.0f, f2 * 0.020833334f, 1023410176);
                    canvas.drawCircle(f3, f3, f4, paint);
                    paint.setShadowLayer(0.010416667f * f2, 0.0f, 0.0f, 503316480);
                    canvas.drawCircle(f3, f3, f4, paint);
                    paint.clearShadowLayer();
                    paint.setColor(Color.BLACK);
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    BitmapShader bitmapShader = new BitmapShader(bitmap2, tileMode, tileMode);
                    Matrix matrix = new Matrix();
                    // Centers the crop; for a 300x200 source and a side of 133, the shader shifts
                    // by -83.5 and -33.5 so the middle of the source fills the circle.
                    matrix.setTranslate(-(bitmap2.getWidth() - min) / 2.0f, -(bitmap2.getHeight() - min) / 2.0f);
                    bitmapShader.setLocalMatrix(matrix);
                    paint.setShader(bitmapShader);
                    canvas.drawCircle(f3, f3, f4, paint);
                    // Detaches the canvas from the output bitmap once drawing is done.
                    canvas.setBitmap(null);
                }
                setBigContentTitle = setBigContentTitle.bigPicture(bitmap);
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat3 = this.largeIcon;
            if (iconCompat3 == null) {
                setBigContentTitle.bigLargeIcon((Bitmap) null);
            } else {
                setBigContentTitle.bigLargeIcon(IconCompatConverter.toIcon(iconCompat3, context));
            }
        }
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureStyleHelper.showBigPictureWhenCollapsed(setBigContentTitle, false);
            BigPictureStyleHelper.setContentDescription(setBigContentTitle, null);
        }
    }
}
