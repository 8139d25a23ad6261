/*
 * Binary operator "^" raising the left operand to the right one with Math.pow.
 */
package unnamed;

public final class Power extends Operation {

    public Power() {
        super("^", "puissance", false);
    }

    public double calculate(double left, double right) {
        return Math.pow(left, right);
    }
}
