package unnamed;

public final class Function12 extends Operation {

    public Function12() {
        super("ent", "partie entière", true);
    }

    public double calculate(double left, double right) {
        return Math.floor(left);
    }
}
