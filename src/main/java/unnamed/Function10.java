package unnamed;

public final class Function10 extends Operation {

    public Function10() {
        super("exp", "exponentielle", true);
    }

    public double calculate(double left, double right) {
        return Math.exp(left);
    }
}
