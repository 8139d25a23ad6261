/*
 * Error with a fixed user message saying the text was not found in the page.
 */
package unnamed;

public final class NoMatchException extends MessageException {

    private static final long serialVersionUID = 1L;

    public NoMatchException() {
        super("Le texte n'a pas été trouvé dans la page");
    }
}
