package unnamed;

public final class Function7 extends Operation {

    public Function7() {
        super("racine", "racine carrée", true);
    }

    public double calculate(double left, double right) {
        return Math.sqrt(left);
    }
}
