package unnamed;

public final class Function14 extends Operation {

    public Function14() {
        super("deg", "conversion de radians en degrés", true);
    }

    public double calculate(double left, double right) {
        return Math.toDegrees(left);
    }
}
