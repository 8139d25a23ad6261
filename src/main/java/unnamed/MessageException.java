package unnamed;

import java.text.MessageFormat;

/**
 * An error whose message is shown to the user.
 */
public class MessageException extends Exception {

    private static final long serialVersionUID = 1L;

    public MessageException(String message) {
        super(message);
    }

    /**
     * @param pattern MessageFormat pattern
     * @param argument its {0} argument
     */
    public MessageException(String pattern, String argument) {
        super(MessageFormat.format(pattern, argument));
    }
}
