package unnamed;

public final class Function5 extends Operation {

    public Function5() {
        super("acos", "arc cosinus, en radians", true);
    }

    public double calculate(double left, double right) {
        return Math.acos(left);
    }
}
