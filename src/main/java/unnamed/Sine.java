/*
 * Unary function "sin" returning Math.sin of its argument, taken in radians.
 */
package unnamed;

public final class Sine extends Operation {

    public Sine() {
        super("sin", "sinus d'un angle en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.sin(left);
    }
}
