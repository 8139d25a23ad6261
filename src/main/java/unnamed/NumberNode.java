/*
 * Leaf of an expression tree that holds one constant and returns it unchanged when evaluated.
 */
package unnamed;

/**
 * A number.
 */
public class NumberNode implements Expression {

    private final double value;

    public NumberNode(double value) {
        this.value = value;
    }

    public double evaluate() {
        return value;
    }
}
