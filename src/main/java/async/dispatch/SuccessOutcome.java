/*
 * The success case of Outcome. Equality and hashing follow the carried value only, so two outcomes
 * holding equal values, or both holding null, are equal.
 */
package async.dispatch;

import java.util.Objects;

/** A use case finished with its value. */
public final class SuccessOutcome extends Outcome {
    public final Object value;

    public SuccessOutcome(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SuccessOutcome && Objects.equals(value, ((SuccessOutcome) other).value));
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, which keeps hashCode consistent with equals.
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "Success(value=" + value + ")";
    }
}
