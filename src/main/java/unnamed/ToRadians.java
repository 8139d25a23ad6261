/*
 * Unary function "rad" converting a degree angle to radians: 180 gives pi.
 */
package unnamed;

public final class ToRadians extends Operation {

    public ToRadians() {
        super("rad", "conversion de degrés en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.toRadians(left);
    }
}
