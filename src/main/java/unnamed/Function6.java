package unnamed;

public final class Function6 extends Operation {

    public Function6() {
        super("atan", "arc tangente, en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.atan(left);
    }
}
