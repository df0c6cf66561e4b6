package g0;

import L1.f_2;

/**
 * A spring (androidx.dynamicanimation's SpringForce) under the obfuscated name the code uses:
 * i the final position, d and e the value and velocity below which it is at rest; c() moves a
 * value and velocity on by an elapsed time.
 */
public final class h_2 {
    public double i = Double.MAX_VALUE;
    public double d = 0.75;
    public double e = 0.75 * 62.5;
    public double stiffness = 1500.0;
    public double dampingRatio = 0.5;
    private final f_2 state = new f_2();

    public f_2 c(double value, float velocity, long elapsedMillis) {
        if (i == Double.MAX_VALUE) {
            throw new IllegalStateException("Final position of the spring must be set before the animation starts");
        }
        double omega = Math.sqrt(stiffness);
        double t = elapsedMillis / 1000.0;
        double x0 = value - i;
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
            double damped = omega * Math.sqrt(1 - dampingRatio * dampingRatio);
            double sinCoeff = (dampingRatio * omega * x0 + velocity) / damped;
            double decay = Math.exp(-dampingRatio * omega * t);
            displacement = decay * (x0 * Math.cos(damped * t) + sinCoeff * Math.sin(damped * t));
            speed = displacement * -omega * dampingRatio
                    + decay * (-damped * x0 * Math.sin(damped * t) + damped * sinCoeff * Math.cos(damped * t));
        }
        state.a = (float) (displacement + i);
        state.b = (float) speed;
        return state;
    }
}
