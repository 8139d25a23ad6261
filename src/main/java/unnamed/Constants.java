package unnamed;

/**
 * Codes shared by the menu and the sources.
 */
public class Constants {

    /** menu code of the television catch-up source */
    public static String tvReplayCode = "tvr";
}
