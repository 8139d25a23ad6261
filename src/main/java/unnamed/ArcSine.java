/*
 * Operation "asin": arc sine of the left operand in radians, NaN outside -1..1.
 */
package unnamed;

public final class ArcSine extends Operation {

    public ArcSine() {
        super("asin", "arc sinus, en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.asin(left);
    }
}
