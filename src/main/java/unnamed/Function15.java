package unnamed;

public final class Function15 extends Operation {

    public Function15() {
        super("rad", "conversion de degrés en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.toRadians(left);
    }
}
