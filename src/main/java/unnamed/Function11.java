package unnamed;

public final class Function11 extends Operation {

    public Function11() {
        super("abs", "valeur absolue", true);
    }

    public double calculate(double left, double right) {
        return Math.abs(left);
    }
}
