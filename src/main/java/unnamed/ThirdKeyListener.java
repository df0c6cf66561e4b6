/*
 * Declares one callback that receives a package name as a string.
 */
package unnamed;

public interface ThirdKeyListener {
	void onThirdKeySelected(String packageName);
}
