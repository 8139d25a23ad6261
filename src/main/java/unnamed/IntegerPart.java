/*
 * Operation "ent": floor of the left operand, so -2.5 gives -3.
 */
package unnamed;

public final class IntegerPart extends Operation {

    public IntegerPart() {
        super("ent", "partie entière", true);
    }

    public double calculate(double left, double right) {
        return Math.floor(left);
    }
}
