/*
 * Declares one callback that receives the new color as an int.
 */
package unnamed;

public interface ColorChangeListener {
	void onColorChanged(int color);
}
