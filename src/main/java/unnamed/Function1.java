package unnamed;

public final class Function1 extends Operation {

    public Function1() {
        super("sin", "sinus d'un angle en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.sin(left);
    }
}
