/*
 * Binary operator "-" returning the left operand minus the right one.
 */
package unnamed;

public final class Subtraction extends Operation {

    public Subtraction() {
        super("-", "soustraction", false);
    }

    public double calculate(double left, double right) {
        return left - right;
    }
}
