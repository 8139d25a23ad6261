package unnamed;

/**
 * Shows a result to the user.
 */
public class Display {

    /**
     * Prints the text on standard output, its "\r" line breaks as line ends.
     */
    public void show(String text) {
        System.out.println(text.replace("\r\n", "\n").replace('\r', '\n'));
    }
}
