/*
 * Draws the image as the ImageView would into an offscreen bitmap the size of the view, then uses
 * that bitmap as the fill of a centred circle. Everything outside the circle is left unpainted.
 */
package com.zalveria.smartwatch.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws the image as the ImageView would (its scale type applies), cut to the largest
 * circle that fits.
 */
public class HeadIconCircleImg extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeadIconCircleImg(Context context) {
        super(context);
    }

    public HeadIconCircleImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn with no drawable or before layout, since Bitmap.createBitmap rejects a
        // zero width or height.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        super.onDraw(new Canvas(bitmap));
        // CLAMP only matters outside the bitmap, and the circle never leaves it because its radius
        // is half the shorter side.
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
    }
}
