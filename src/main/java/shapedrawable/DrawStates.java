/*
 * Reads a drawable state array in a single pass, looking for the enabled flag and for any pressed,
 * focused or hovered flag.
 */
package shapedrawable;

/**
 * Decides from a drawable's state set whether ShapeAppearanceDrawable draws its shape: only while
 * it is enabled and pressed, focused or hovered.
 */
final class DrawStates {

	private DrawStates() {
	}

	/**
	 * For example, {state_enabled, state_pressed} gives true, {state_pressed} alone gives false,
	 * and an empty array gives false.
	 */
	static boolean shouldDraw(int[] state) {
		boolean enabled = false;
		boolean interacting = false;
		for (int s : state) {
			if (s == android.R.attr.state_enabled) {
				enabled = true;
			} else if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused
					|| s == android.R.attr.state_hovered) {
				interacting = true;
			}
		}
		return enabled && interacting;
	}
}
