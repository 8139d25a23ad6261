package unnamed;

import java.io.Serializable;

/**
 * Cleans the markers of a content filter.
 */
public class Cleaner implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * @return the marker as it is, "" for null
     */
    public String clean(String value) {
        return value == null ? "" : value;
    }
}
