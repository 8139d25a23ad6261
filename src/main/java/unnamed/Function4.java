package unnamed;

public final class Function4 extends Operation {

    public Function4() {
        super("asin", "arc sinus, en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.asin(left);
    }
}
