package unnamed;

/**
 * An operator or a function of the calculator, with its name and French description.
 */
public abstract class Operation implements Expression {

    private final String name;
    private final String description;
    private final boolean unary;

    protected Operation(String name, String description, boolean unary) {
        this.name = name;
        this.description = description;
        this.unary = unary;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** @return true for a function of one argument */
    public boolean isUnary() {
        return unary;
    }

    /**
     * @param left the argument, or the left operand
     * @param right the right operand; 0 for a function
     */
    public abstract double calculate(double left, double right);

    /** An operation without its arguments has no value. */
    public double evaluate() throws ExpressionException {
        throw new ExpressionException("Erreur d'analyse : ", name);
    }
}
