/*
 * Binary calculator operator "*" returning the left operand times the right.
 */
package unnamed;

public final class Multiplication extends Operation {

    public Multiplication() {
        super("*", "multiplication", false);
    }

    public double calculate(double left, double right) {
        return left * right;
    }
}
