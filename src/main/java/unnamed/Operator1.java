package unnamed;

public final class Operator1 extends Operation {

    public Operator1() {
        super("+", "addition", false);
    }

    public double calculate(double left, double right) {
        return left + right;
    }
}
