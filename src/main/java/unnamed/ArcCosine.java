/*
 * Operation "acos": arc cosine of the left operand in radians, NaN outside -1..1.
 */
package unnamed;

public final class ArcCosine extends Operation {

    public ArcCosine() {
        super("acos", "arc cosinus, en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.acos(left);
    }
}
