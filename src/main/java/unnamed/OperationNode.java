package unnamed;

/**
 * An operation applied to one argument (a function) or to two (an operator).
 */
public class OperationNode implements Expression {

    private final Operation operation;
    private final Expression left;
    private final Expression right;

    public OperationNode(Operation operation, Expression argument) {
        this(operation, argument, null);
    }

    public OperationNode(Operation operation, Expression left, Expression right) {
        this.operation = operation;
        this.left = left;
        this.right = right;
    }

    public double evaluate() throws ExpressionException {
        return operation.calculate(left.evaluate(), right == null ? 0 : right.evaluate());
    }
}
