/*
 * Operation "cos": cosine of the left operand, taken as radians.
 */
package unnamed;

public final class Cosine extends Operation {

    public Cosine() {
        super("cos", "cosinus d'un angle en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.cos(left);
    }
}
