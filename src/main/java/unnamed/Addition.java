/*
 * Operation named "+" returning the sum of its two operands.
 */
package unnamed;

public final class Addition extends Operation {

    public Addition() {
        super("+", "addition", false);
    }

    public double calculate(double left, double right) {
        return left + right;
    }
}
