/*
 * A serializable RandomHolder subclass with no members of its own.
 */
package app.random;

import java.io.Serializable;

public final class SerializableRandomSource extends RandomHolder implements Serializable {
}
