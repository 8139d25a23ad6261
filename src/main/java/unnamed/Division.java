/*
 * Operation "/": left over right; dividing by zero gives infinity or NaN.
 */
package unnamed;

public final class Division extends Operation {

    public Division() {
        super("/", "division", false);
    }

    public double calculate(double left, double right) {
        return left / right;
    }
}
