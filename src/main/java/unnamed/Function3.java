package unnamed;

public final class Function3 extends Operation {

    public Function3() {
        super("tan", "tangente d'un angle en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.tan(left);
    }
}
