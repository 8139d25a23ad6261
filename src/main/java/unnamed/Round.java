/*
 * Unary function "arrondi" using Math.rint, so halves go to the even neighbour: 2.5 gives 2.
 */
package unnamed;

public final class Round extends Operation {

    public Round() {
        super("arrondi", "arrondi à l'entier le plus proche", true);
    }

    public double calculate(double left, double right) {
        return Math.rint(left);
    }
}
