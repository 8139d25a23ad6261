package unnamed;

public final class Operator2 extends Operation {

    public Operator2() {
        super("-", "soustraction", false);
    }

    public double calculate(double left, double right) {
        return left - right;
    }
}
