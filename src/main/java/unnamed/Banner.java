package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Not-found keyword/message pairs, the heading of a list and the text shown when nothing is found.
 */
public class Banner implements Serializable {

    private static final long serialVersionUID = 1L;

    /** keyword/message pairs */
    public List entries = new ArrayList();
    /** list heading */
    public String header;
    /** not-found text */
    public String message = "";

    public Banner() {
    }

    public Banner(String[] pairs) {
        entries.addAll(Arrays.asList(pairs));
    }

    public Banner(String header, String message) {
        this.header = header;
        this.message = message;
    }

    /** @return the heading on a line of its own, "" when there is none */
    public String getHeader() {
        return header == null ? "" : "\n" + header;
    }

    /**
     * @param title title of the selected page, may be empty
     * @return the heading, with "title. " put before its "Liste"
     */
    public String formatTitle(String title) {
        String text = getHeader();
        if (title != null && !title.equals(""))
            text = text.replace("Liste", title + ". Liste");
        return text;
    }
}
