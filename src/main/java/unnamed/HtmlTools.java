package unnamed;

import java.util.ArrayList;

/**
 * Cuts tables into cells.
 */
public final class HtmlTools {

    private HtmlTools() {
    }

    /**
     * @return each td or th cell of the text, with its markup
     */
    public static ArrayList extractBlocks(String text) {
        HtmlCursor cursor = new HtmlCursor(text);
        cursor.addStart("<td");
        cursor.addStart("<th");
        cursor.addEnd("</td>");
        cursor.addEnd("</th>");
        return cursor.collectBlocks();
    }
}
