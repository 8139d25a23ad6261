/*
 * Operation "exp": e raised to the left operand, right unused.
 */
package unnamed;

public final class Exponential extends Operation {

    public Exponential() {
        super("exp", "exponentielle", true);
    }

    public double calculate(double left, double right) {
        return Math.exp(left);
    }
}
