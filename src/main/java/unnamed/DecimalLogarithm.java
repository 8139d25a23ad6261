/*
 * Operation "log": base-10 logarithm of left; NaN below zero, negative infinity at zero.
 */
package unnamed;

public final class DecimalLogarithm extends Operation {

    public DecimalLogarithm() {
        super("log", "logarithme décimal", true);
    }

    public double calculate(double left, double right) {
        return Math.log10(left);
    }
}
