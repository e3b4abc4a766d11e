/*
 * Shows the inner shape only while the state passed to onStateChange satisfies
 * DrawStates.shouldDraw, and forwards bounds and state changes to the inner drawable. ShapeState
 * is the constant state. newDrawable and mutate each build a new ShapeState with its own inner
 * drawable taken from the old one's constant state, so copies stop sharing it. A new instance
 * starts with the flag off and draws nothing until a state change turns it on.
 */
package shapedrawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Wraps a MaterialShapeDrawable and draws it only while the flag in ShapeState is set. Every
 * other call goes straight to that inner drawable.
 */
public class ShapeAppearanceDrawable extends Drawable implements Shapeable {
		private ShapeState drawableState;

		@Override
		public ShapeAppearanceDrawable mutate() {
			// 为当前实例复制一份独立的ShapeState
			drawableState = new ShapeState(drawableState);
			// Returning this keeps the same wrapper object, now backed by its own state.
			return this;
		}

		@Override
		public void draw(Canvas canvas) {
			// 仅当stateful为true时才进行绘制
			if (drawableState.stateful) {
				drawableState.drawable.draw(canvas);
			}
		}

		@Override
		public Drawable.ConstantState getConstantState() {
			// Handing out the state lets the framework clone this drawable through
			// ShapeState.newDrawable.
			return drawableState;
		}

		@Override
		public int getOpacity() {
			return drawableState.drawable.getOpacity();
		}

		@Override
		public boolean isStateful() {
			// Always true, so the framework passes every state change to onStateChange, where the
			// draw flag is worked out.
			return true;
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			// 传递边界到我们的子可绘制对象
			drawableState.drawable.setBounds(bounds);
		}

		@Override
		protected boolean onStateChange(int[] state) {
			// 调用父类的方法
			boolean changed = super.onStateChange(state);

			// 将状态传播到我们的子可绘制对象
			changed |= drawableState.drawable.setState(state);

			// 根据新的state判断是否需要绘制
			boolean newStateful = DrawStates.shouldDraw(state);
			// Reporting a change when the flag flips makes the owner redraw, so draw picks up the
			// new flag.
			if (drawableState.stateful != newStateful) {
				drawableState.stateful = newStateful;
				changed = true;
			}
			return changed;
		}

		@Override
		public void setAlpha(int alpha) {
			drawableState.drawable.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			drawableState.drawable.setColorFilter(colorFilter);
		}

		@Override
		public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
			drawableState.drawable.setShapeAppearanceModel(shapeAppearanceModel);
		}

		@Override
		public void setTint(int tintColor) {
			drawableState.drawable.setTint(tintColor);
		}

		@Override
		public void setTintList(ColorStateList tint) {
			drawableState.drawable.setTintList(tint);
		}

		@Override
		public void setTintMode(PorterDuff.Mode tintMode) {
			drawableState.drawable.setTintMode(tintMode);
		}

		/**
		 * 可绘制对象的共享常量状态
		 */
		static final class ShapeState extends Drawable.ConstantState {
			// 形状可绘制对象
			MaterialShapeDrawable drawable;
			// 是否绘制形状可绘制对象
			boolean stateful;

			// 构造函数初始化状态
			public ShapeState(MaterialShapeDrawable shapeDrawable) {
				drawable = shapeDrawable;
				stateful = false;
			}

			// 深拷贝现有的ShapeState
			public ShapeState(ShapeState orig) {
				// The copy gets its own inner drawable from that drawable's constant state, so the
				// two states share no MaterialShapeDrawable.
				drawable = (MaterialShapeDrawable)orig.drawable.getConstantState().newDrawable();
				// The copy keeps the current visibility flag.
				stateful = orig.stateful;
			}

			@Override
			public int getChangingConfigurations() {
				return 0;
			}

			@Override
			public ShapeAppearanceDrawable newDrawable() {
				return new ShapeAppearanceDrawable(new ShapeState(this));
			}
		}

		/**
		 * 构造函数，使用形状外观模型创建可绘制对象
		 */
		public ShapeAppearanceDrawable(ShapeAppearanceModel shapeAppearanceModel) {
			// The new drawable starts hidden, because ShapeState sets the flag to false.
			this(new ShapeState(new MaterialShapeDrawable(shapeAppearanceModel)));
		}

		/**
		 * 使用给定状态创建可绘制对象
		 */
		private ShapeAppearanceDrawable(ShapeState drawableState) {
			this.drawableState = drawableState;
		}
	}
