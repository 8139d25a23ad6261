package unnamed;

/**
 * Holds the parsed expression to evaluate.
 */
public class Evaluator {

    public final Expression expression;

    public Evaluator(Expression expression) {
        this.expression = expression;
    }
}
