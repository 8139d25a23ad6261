package unnamed;

public final class Function2 extends Operation {

    public Function2() {
        super("cos", "cosinus d'un angle en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.cos(left);
    }
}
