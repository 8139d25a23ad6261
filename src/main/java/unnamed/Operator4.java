package unnamed;

public final class Operator4 extends Operation {

    public Operator4() {
        super("/", "division", false);
    }

    public double calculate(double left, double right) {
        return left / right;
    }
}
