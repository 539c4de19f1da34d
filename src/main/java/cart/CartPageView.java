/*
 * Draws a right-pointing chevron scaled to whatever bounds it is given. Each draw rebuilds the
 * path from the current bounds and tintColor, while alpha and color filter persist on the shared
 * paint.
 */
package cart;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The right-pointing arrow drawn at the end of a tappable row (BrivanorConsumeView), a chevron
 * stroked in tintColor across the drawable's bounds.
 */
public class CartPageView extends Drawable {

    /**
     * Read only inside draw, so changing it shows on the next redraw; nothing here calls
     * invalidateSelf.
     */
    public int tintColor;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The stroke is an eighth of the width, never under 2px: 24 wide gives 3, 8 wide gives 2.
        float stroke = Math.max(2f, b.width() / 8f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(tintColor);
        Path path = new Path();
        // For 24x24 bounds at the origin, the path runs (8.4,4.8) to (15.6,12) to (8.4,19.2).
        path.moveTo(b.left + b.width() * 0.35f, b.top + b.height() * 0.2f);
        path.lineTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.5f);
        path.lineTo(b.left + b.width() * 0.35f, b.top + b.height() * 0.8f);
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return 24;
    }

    @Override
    public int getIntrinsicHeight() {
        return 24;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only the stroke is painted, leaving the rest of the bounds transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
