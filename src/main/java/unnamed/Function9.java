package unnamed;

public final class Function9 extends Operation {

    public Function9() {
        super("log", "logarithme décimal", true);
    }

    public double calculate(double left, double right) {
        return Math.log10(left);
    }
}
