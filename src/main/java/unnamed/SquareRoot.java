/*
 * Unary function "racine" returning Math.sqrt of its argument; negatives give NaN.
 */
package unnamed;

public final class SquareRoot extends Operation {

    public SquareRoot() {
        super("racine", "racine carrée", true);
    }

    public double calculate(double left, double right) {
        return Math.sqrt(left);
    }
}
