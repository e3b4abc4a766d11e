package shapedrawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import j7.k_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceDrawableTest {

    private static final int[] PRESSED = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /** Records each shape drawn: its rectangle, its paint's colour and whether it has a filter. */
    private static class RecordingCanvas extends Canvas {
        final List<String> drawn = new ArrayList<>();

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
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
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(new k_2(2));
        drawable.setBounds(0, 0, 8, 4);
        drawable.setTint(Color.RED);
        assertEquals(0, draw(drawable).size());
        drawable.setState(PRESSED);
        assertEquals(1, draw(drawable).size());
        drawable.setState(new int[] {android.R.attr.state_enabled});
        assertEquals(0, draw(drawable).size());
        drawable.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(0, draw(drawable).size());
    }

    @Test
    public void boundsStateTintAlphaAndFilterReachTheShape() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(new k_2(2));
        drawable.setBounds(1, 2, 21, 12);
        drawable.setTintList(new ColorStateList(
                new int[][] {{android.R.attr.state_pressed}, {}}, new int[] {Color.RED, Color.BLUE}));
        drawable.setAlpha(128);
        drawable.setColorFilter(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN));
        drawable.setState(PRESSED);
        assertEquals(Arrays.asList("[1.0,2.0][21.0,12.0] 80ff0000 filtered"), draw(drawable));
    }

    @Test
    public void mutateGivesACopyThatNoLongerSharesTheShape() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(new k_2(2));
        drawable.setTint(Color.BLUE);
        Drawable.ConstantState shared = drawable.getConstantState();
        assertSame(drawable, drawable.mutate());
        assertNotSame(shared, drawable.getConstantState());
        drawable.setTint(Color.RED);
        Drawable other = shared.newDrawable();
        for (Drawable d : Arrays.asList(drawable, other)) {
            d.setBounds(0, 0, 8, 4);
            d.setState(PRESSED);
        }
        assertEquals(Arrays.asList("[0.0,0.0][8.0,4.0] ffff0000"), draw(drawable));
        assertEquals(Arrays.asList("[0.0,0.0][8.0,4.0] ff0000ff"), draw(other));
    }
}
