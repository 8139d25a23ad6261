/*
 * Unary function "tan" returning Math.tan of its argument, taken in radians.
 */
package unnamed;

public final class Tangent extends Operation {

    public Tangent() {
        super("tan", "tangente d'un angle en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.tan(left);
    }
}
