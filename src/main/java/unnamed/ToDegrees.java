/*
 * Unary function "deg" converting a radian angle to degrees: pi gives 180.
 */
package unnamed;

public final class ToDegrees extends Operation {

    public ToDegrees() {
        super("deg", "conversion de radians en degrés", true);
    }

    public double calculate(double left, double right) {
        return Math.toDegrees(left);
    }
}
