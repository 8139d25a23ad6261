/*
 * Error with a fixed user message saying the page could not be read.
 */
package unnamed;

public final class NullInputException extends MessageException {

    private static final long serialVersionUID = 1L;

    public NullInputException() {
        super("La page n'a pas pu être lue");
    }
}
