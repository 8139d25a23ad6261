package unnamed;

public final class Operator5 extends Operation {

    public Operator5() {
        super("^", "puissance", false);
    }

    public double calculate(double left, double right) {
        return Math.pow(left, right);
    }
}
