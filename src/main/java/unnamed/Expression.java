package unnamed;

/**
 * A node of a parsed expression.
 */
public interface Expression {

    double evaluate() throws ExpressionException;
}
