/*
 * MessageException that only hands its message text to the superclass.
 */
package unnamed;

public final class ErrorMessageException extends MessageException {

    private static final long serialVersionUID = 1L;

    public ErrorMessageException(String message) {
        super(message);
    }
}
