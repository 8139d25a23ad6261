package unnamed;

/**
 * An expression that the calculator cannot read.
 */
public class ExpressionException extends Exception {

    private static final long serialVersionUID = 1L;

    public ExpressionException(String message) {
        super(message);
    }

    public ExpressionException(String prefix, String input) {
        super(prefix + input);
    }
}
