package unnamed;

/**
 * Shows a result to the user.
 */
public class Display {

    public void show(String text) {
        System.out.println(text);
    }
}
