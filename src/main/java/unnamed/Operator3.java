package unnamed;

public final class Operator3 extends Operation {

    public Operator3() {
        super("*", "multiplication", false);
    }

    public double calculate(double left, double right) {
        return left * right;
    }
}
