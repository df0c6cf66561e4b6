/*
 * The success case of Result that carries a value. Two instances are equal when their values are
 * equal, and null values count as equal.
 */
package async.dispatch;

import java.util.Objects;

/** A command finished with its value. */
public final class Success<T> extends Result {
    public final T value;

    public Success(T value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof Success && Objects.equals(value, ((Success<?>) other).value));
    }

    @Override
    public int hashCode() {
        // Matches equals: a null value hashes to 0, and any other value hashes as the value
        // itself.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Success(value=" + value + ")";
    }
}
