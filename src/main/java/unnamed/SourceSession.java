package unnamed;

/**
 * The session a source opens with its site.
 */
public class SourceSession {

    private final String name;

    public SourceSession(String name) {
        this.name = name;
    }
}
