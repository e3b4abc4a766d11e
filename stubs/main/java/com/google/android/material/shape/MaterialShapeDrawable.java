// Stand-in for Material's shape drawable (Material is not served here).
package com.google.android.material.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with its model's shape in the tint's colour for the current state, with its
 * alpha and colour filter.
 * Its constant state makes copies of it.
 */
public class MaterialShapeDrawable extends Drawable implements Shapeable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShapeAppearanceModel model;
    private ColorStateList tint;
    private int alpha = 255;
    private ColorFilter colorFilter;

    public MaterialShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        model = shapeAppearanceModel;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        model = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int color = tint == null ? Color.TRANSPARENT : tint.getColorForState(getState(), tint.getDefaultColor());
        paint.setColor(Color.alpha(color) * alpha / 255 << 24 | color & 0xFFFFFF);
        paint.setColorFilter(colorFilter);
        // Draws one rounded rectangle with the model's single radius, where Material's drawable
        // fills the path its model describes, corner by corner.
        canvas.drawRoundRect(new RectF(getBounds()), model.cornerRadius, model.cornerRadius, paint);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return tint != null && tint.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Builds a new state on every call, while Material's drawable returns the one state object
        // it holds.
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                MaterialShapeDrawable copy = new MaterialShapeDrawable(model);
                copy.tint = tint;
                copy.alpha = alpha;
                copy.colorFilter = colorFilter;
                return copy;
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }
}
