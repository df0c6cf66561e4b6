/*
 * Holds a final reference to the ReplaceBarController passed to the constructor.
 */
package unnamed;

public final class Holder {
	
	public final ReplaceBarController owner;
	
	public Holder(ReplaceBarController _owner) {
		owner = _owner;
	}

}
