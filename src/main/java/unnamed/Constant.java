/*
 * Expression leaf that always evaluates to the value it was built with, under a name such as pi.
 */
package unnamed;

/**
 * A named constant such as pi.
 */
public class Constant implements Expression {

    public final String name;
    private final double value;

    public Constant(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public double evaluate() {
        return value;
    }
}
