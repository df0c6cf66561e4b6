/*
 * Moves a spring animation's value and velocity forward by an elapsed time, using the closed-form
 * solution of a damped spring for the over-damped, critically damped or under-damped case. The
 * result is written into one reused MassState, so each call overwrites the previous result.
 */
package app.animation;

/**
 * A spring (androidx.dynamicanimation's SpringForce, whose fields are private there): its final
 * position, and the value and velocity thresholds below which it is at rest; updateValues() moves a
 * value and velocity on by an elapsed time.
 */
public final class SpringForce {
    public double finalPosition = Double.MAX_VALUE;
    public double valueThreshold = 0.75;
    /**
     * 0.75 × 62.5 = 46.875.
     */
    public double velocityThreshold = 0.75 * 62.5;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    /**
     * Callers must copy value and velocity out before calling updateValues again.
     */
    private final MassState massState = new MassState();

    public MassState updateValues(double value, float velocity, long elapsedMillis) {
        // Double.MAX_VALUE marks a final position that was never set.
        if (finalPosition == Double.MAX_VALUE) {
            throw new IllegalStateException("Final position of the spring must be set before the animation starts");
        }
        // The natural frequency; the default stiffness 1500 gives about 38.73.
        double omega = Math.sqrt(stiffness);
        double t = elapsedMillis / 1000.0;
        double x0 = value - finalPosition;
        double displacement;
        double speed;
        if (dampingRatio > 1) {
            double root = omega * Math.sqrt(dampingRatio * dampingRatio - 1);
            double gammaPlus = -dampingRatio * omega + root;
            double gammaMinus = -dampingRatio * omega - root;
            double b = (gammaMinus * x0 - velocity) / (gammaMinus - gammaPlus);
            double a = x0 - b;
            displacement = a * Math.exp(gammaMinus * t) + b * Math.exp(gammaPlus * t);
            speed = a * gammaMinus * Math.exp(gammaMinus * t) + b * gammaPlus * Math.exp(gammaPlus * t);
        } else if (dampingRatio == 1) {
            double b = velocity + omega * x0;
            displacement = (x0 + b * t) * Math.exp(-omega * t);
            speed = displacement * -omega + b * Math.exp(-omega * t);
        } else {
            // With the default ratio 0.5: 38.73 × √0.75 ≈ 33.54 rad/s.
            double damped = omega * Math.sqrt(1 - dampingRatio * dampingRatio);
            double sinCoeff = (dampingRatio * omega * x0 + velocity) / damped;
            double decay = Math.exp(-dampingRatio * omega * t);
            displacement = decay * (x0 * Math.cos(damped * t) + sinCoeff * Math.sin(damped * t));
            speed = displacement * -omega * dampingRatio
                    + decay * (-damped * x0 * Math.sin(damped * t) + damped * sinCoeff * Math.cos(damped * t));
        }
        massState.value = (float) (displacement + finalPosition);
        massState.velocity = (float) speed;
        return massState;
    }
}
