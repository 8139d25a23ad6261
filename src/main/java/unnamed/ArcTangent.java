/*
 * Operation "atan": arc tangent of the left operand, in radians between -π/2 and π/2.
 */
package unnamed;

public final class ArcTangent extends Operation {

    public ArcTangent() {
        super("atan", "arc tangente, en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.atan(left);
    }
}
