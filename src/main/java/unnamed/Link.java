package unnamed;

/**
 * A link found in a page.
 */
public class Link {

    public String url;
    /** text of the link */
    public String title;
    /** its title attribute, or null */
    public String longTitle;
    /** put before the URL in the output: "code$$" to hand the link on to that source, or "" */
    public String prefix = "";

    public Link(String url, String title, String longTitle) {
        this.url = url;
        this.title = title;
        this.longTitle = longTitle;
    }
}
