package unnamed;

public final class Function13 extends Operation {

    public Function13() {
        super("arrondi", "arrondi à l'entier le plus proche", true);
    }

    public double calculate(double left, double right) {
        return Math.rint(left);
    }
}
