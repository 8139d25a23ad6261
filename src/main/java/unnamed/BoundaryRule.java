package unnamed;

/**
 * Reads the flags written before a content marker: "#" searches from the end of the page, "!"
 * stops the scan once found, "[" makes the marker required.
 */
public class BoundaryRule {

    public boolean optional;
    public boolean fromEnd;
    public boolean required;
    public boolean stop;
    public boolean scanToTag;

    /**
     * Resets the flags, then reads those at the head of the marker.
     * @return the marker without its flags, "" for null
     */
    public String prepare(String marker) {
        optional = fromEnd = required = stop = scanToTag = false;
        if (marker == null)
            return "";
        int i = 0;
        for (; i < marker.length(); i++) {
            char c = marker.charAt(i);
            if (c == '#')
                fromEnd = true;
            else if (c == '!')
                stop = true;
            else if (c == '[')
                required = true;
            else
                break;
        }
        return marker.substring(i);
    }
}
