/*
 * Operation named "abs" returning the absolute value of its left operand only.
 */
package unnamed;

public final class AbsoluteValue extends Operation {

    public AbsoluteValue() {
        super("abs", "valeur absolue", true);
    }

    public double calculate(double left, double right) {
        return Math.abs(left);
    }
}
