package unnamed;

import java.io.Serializable;

/**
 * Output state of a source: the text put before a "w" result, the code its links point to, the
 * list view flag and the page navigation.
 */
public class ErrorState implements Serializable {

    private static final long serialVersionUID = 1L;

    /** code the output links point to; null when nothing was found */
    public String sourceLabel;
    /** request key of the last list shown */
    public String lastKey;
    /** the output is a list of pages that the browser can open */
    public boolean listView;

    private boolean ok = true;
    private String text = "";
    private String recordCode;
    private String recordText;
    private String recordValue;

    public ErrorState() {
    }

    public ErrorState(boolean listView) {
        this.listView = listView;
    }

    public ErrorState(boolean listView, boolean ok) {
        this.listView = listView;
        this.ok = ok;
    }

    /** @return the text put before a "w" result */
    public String getText() {
        return text;
    }

    /** @return false when lines are to be wrapped and no page navigation is added */
    public boolean isOk() {
        return ok;
    }

    /**
     * Keeps the last result as an entry the user can come back to.
     * @param code source code of the entry
     * @param text its label
     * @param value the value to give the source
     */
    public void record(String code, String text, String value) {
        recordCode = code;
        recordText = text;
        recordValue = value;
    }

    /**
     * @param previous a previous page exists
     * @param next a next page exists
     * @param page current page
     * @param text text put before the result, such as "Page 3 sur 4"
     */
    public void setPage(boolean previous, boolean next, int page, String text) {
        this.text = text;
    }
}
