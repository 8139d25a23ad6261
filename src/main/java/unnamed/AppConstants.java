package unnamed;

/**
 * Codes of the program.
 */
public final class AppConstants {

    /** code of the source search, whose lists are result lists */
    public static final String SOURCE_ID = "lsearch";
}
