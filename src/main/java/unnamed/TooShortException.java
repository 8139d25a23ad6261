/*
 * Error with a fixed user message saying the text received is too short.
 */
package unnamed;

public final class TooShortException extends MessageException {

    private static final long serialVersionUID = 1L;

    public TooShortException() {
        super("Le texte reçu est trop court");
    }
}
