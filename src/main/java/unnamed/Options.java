package unnamed;

import java.io.Serializable;

/**
 * Runtime options of one request.
 */
public class Options implements Serializable {

    private static final long serialVersionUID = 1L;

    /** request key used by the last fetch */
    public String key;
    /** URL requested, placeholders filled */
    public String url;
    /** all the URL actually requested, form fields included */
    public String pageUrl;
    /** page number, or null */
    public String page;
}
