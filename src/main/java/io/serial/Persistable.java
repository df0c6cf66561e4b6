/*
 * Marker type that adds nothing to Serializable, so implementers gain only Java serialization.
 */
package io.serial;

import java.io.Serializable;

public interface Persistable extends Serializable {
}
