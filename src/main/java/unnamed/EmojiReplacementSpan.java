/*
 * Draws one glyph from a GlyphRasterizer in place of a text range, sized to match the surrounding
 * font. getSize takes the paint's ascent-to-descent height and divides it by a height read from
 * the rasterizer's metadata to get scale. It then stores the scaled metadata width in glyphWidth
 * and returns that as the span width. draw fills any background over that cached width and draws
 * two chars of the repository's buffer in the repository's typeface, so getSize must run before
 * draw for the width to be current.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiReplacementSpan extends ReplacementSpan {

    public final GlyphRasterizer rasterizer;
    /**
     * Created the first time it is needed and reused across draw calls, so character styles can be
     * merged without changing the caller's paint.
     */
    public TextPaint workPaint;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    /**
     * Stays -1 until getSize runs; draw uses it as the width of the background rectangle.
     */
    public short glyphWidth = -1;
    public float scale = 1.0f;

    public EmojiReplacementSpan(GlyphRasterizer rasterizer) {
        Preconditions2.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] characterStyleArr = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // A merged paint is built only when the range carries styles other than this span;
            // otherwise the caller's paint is used directly if it is a TextPaint.
            if (characterStyleArr.length != 0 && (characterStyleArr.length != 1 || characterStyleArr[0] != this)) {
                TextPaint textPaint2 = this.workPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.workPaint = textPaint2;
                }
                textPaint2.set(paint);
                for (CharacterStyle characterStyle : characterStyleArr) {
                    characterStyle.updateDrawState(textPaint2);
                }
                textPaint = textPaint2;
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // A background color set by a span is painted by hand across the glyph width from top to
        // bottom, and the paint's color and style are restored afterwards.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f = this.glyphWidth + x;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, f, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        EmojiProvider.getInstance();
        float f2 = y;
        Paint drawPaint = textPaint;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        GlyphRasterizer rasterizer = this.rasterizer;
        ActionModeCompat repository = rasterizer.repository;
        Typeface typeface = (Typeface) repository.typeface;
        Typeface oldTypeface = drawPaint.getTypeface();
        // The typeface is swapped only for this draw and then restored, because drawPaint may be
        // the caller's own paint.
        drawPaint.setTypeface(typeface);
        // each glyph takes two chars in the repository's buffer
        canvas.drawText((char[]) repository.data, rasterizer.index << 1, 2, x, f2, drawPaint);
        drawPaint.setTypeface(oldTypeface);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        int abs = Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent);
        GlyphRasterizer rasterizer = this.rasterizer;
        MetadataTable table = rasterizer.metadata();
        int heightOffset = table.offset(14);
        // Example: an ascent of -40 and a descent of 10 give a height of 50, and a metadata height
        // of 100 then gives a scale of 0.5.
        this.scale = (abs * 1.0f) / (heightOffset != 0 ? ((ByteBuffer) table.buffer).getShort(heightOffset + table.position) : (short) 0);
        MetadataTable table2 = rasterizer.metadata();
        int heightOffset2 = table2.offset(14);
        if (heightOffset2 != 0) {
            ((ByteBuffer) table2.buffer).getShort(heightOffset2 + table2.position);
        }
        MetadataTable table3 = rasterizer.metadata();
        int widthOffset = table3.offset(12);
        // The metadata width is scaled and truncated to a short; a width of 64 at scale 0.5 gives
        // 32.
        this.glyphWidth = (short) ((widthOffset != 0 ? ((ByteBuffer) table3.buffer).getShort(widthOffset + table3.position) : (short) 0) * this.scale);
        // Passing the paint's own metrics back keeps this span from changing the line height.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.glyphWidth;
    }
}
