/*
 * Unary function "ln" returning Math.log of its argument; the right operand is ignored.
 */
package unnamed;

public final class NaturalLogarithm extends Operation {

    public NaturalLogarithm() {
        super("ln", "logarithme népérien", true);
    }

    public double calculate(double left, double right) {
        return Math.log(left);
    }
}
