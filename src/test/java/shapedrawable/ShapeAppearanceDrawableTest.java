/*
 * Checks ShapeAppearanceDrawable, which wraps a MaterialShapeDrawable held in its ShapeState. It
 * draws only in the enabled and pressed state, hands bounds, state, tint, alpha and colour filter
 * on to the inner drawable, and after mutate keeps its own state apart from the shared one.
 * Drawing goes to RecordingCanvas, whose strings record each rounded rectangle, its colour and any
 * filter.
 */
package shapedrawable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceDrawableTest {

    /**
     * Both flags must be set for the drawable to draw, as the first test shows.
     */
    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /** Records each shape drawn: its rectangle, its paint's colour and whether it has a filter. */
    private static class RecordingCanvas extends Canvas {
        final List<String> drawn = new ArrayList<>();

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // toShortString gives [left,top][right,bottom], and the hex colour keeps its alpha, so
            // Color.RED prints as ffff0000.
            drawn.add(rect.toShortString() + " " + Integer.toHexString(paint.getColor())
                    + (paint.getColorFilter() != null ? " filtered" : ""));
        }
    }

    private static List<String> draw(Drawable drawable) {
        RecordingCanvas canvas = new RecordingCanvas();
        drawable.draw(canvas);
        return canvas.drawn;
    }

    @Test
    public void drawsOnlyWhileTheStateCallsForIt() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(new ShapeAppearanceModel(2));
        drawable.setBounds(0, 0, 8, 4);
        drawable.setTint(Color.RED);
        // Tinted but with no state set, nothing is drawn.
        assertEquals(0, draw(drawable).size());
        drawable.setState(PRESSED);
        // Enabled and pressed together draw one rounded rectangle.
        assertEquals(1, draw(drawable).size());
        drawable.setState(new int[] {android.R.attr.state_enabled});
        // Enabled alone draws nothing, and so does pressed alone below.
        assertEquals(0, draw(drawable).size());
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(0, draw(drawable).size());
    }

    @Test
    public void boundsStateTintAlphaAndFilterReachTheShape() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(new ShapeAppearanceModel(2));
        List<Object> got = new ArrayList<>();
        // This recorder replaces the inner drawable in the constant state, so every tint, alpha
        // and filter the outer drawable forwards lands in got, in arrival order.
        MaterialShapeDrawable inner = new MaterialShapeDrawable(new ShapeAppearanceModel(2)) {
            @Override
            public void setTintList(ColorStateList tint) {
                got.add(tint);
            }

            @Override
            public void setAlpha(int alpha) {
                got.add(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                got.add(colorFilter);
            }
        };
        ((ShapeAppearanceDrawable.ShapeState) drawable.getConstantState()).drawable = inner;
        ColorStateList tint = ColorStateList.valueOf(Color.RED);
        ColorFilter filter = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        drawable.setBounds(1, 2, 21, 12);
        drawable.setTintList(tint);
        drawable.setAlpha(128);
        drawable.setColorFilter(filter);
        drawable.setState(PRESSED);
        // Bounds and state reach the inner drawable unchanged.
        assertEquals(new Rect(1, 2, 21, 12), inner.getBounds());
        assertArrayEquals(PRESSED, inner.getState());
        // Each value arrives once, in call order; setState forwards none of them again.
        assertEquals(Arrays.asList(tint, 128, filter), got);
    }

    @Test
    public void mutateGivesACopyThatNoLongerSharesTheShape() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(new ShapeAppearanceModel(2));
        drawable.setTint(Color.BLUE);
        Drawable.ConstantState shared = drawable.getConstantState();
        // mutate returns the same drawable but gives it a new constant state, so later changes
        // stay off the shared one.
        assertSame(drawable, drawable.mutate());
        assertNotSame(shared, drawable.getConstantState());
        drawable.setTint(Color.RED);
        // A drawable made from the old state still carries blue, set before mutate.
        Drawable other = shared.newDrawable();
        for (Drawable d : Arrays.asList(drawable, other)) {
            d.setBounds(0, 0, 8, 4);
            d.setState(PRESSED);
        }
        // Red 0xFFFF0000 and blue 0xFF0000FF at full alpha print as ffff0000 and ff0000ff; no
        // filter was set, so neither line ends in filtered.
        assertEquals(Arrays.asList("[0.0,0.0][8.0,4.0] ffff0000"), draw(drawable));
        assertEquals(Arrays.asList("[0.0,0.0][8.0,4.0] ff0000ff"), draw(other));
    }
}
