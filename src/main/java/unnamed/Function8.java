package unnamed;

public final class Function8 extends Operation {

    public Function8() {
        super("ln", "logarithme népérien", true);
    }

    public double calculate(double left, double right) {
        return Math.log(left);
    }
}
