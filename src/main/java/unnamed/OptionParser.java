package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads form choices and table cells.
 */
public final class OptionParser {

    private OptionParser() {
    }

    /**
     * @param content page from its first select on
     * @return the select's name, then the text and the value of each option
     */
    public static List<String> parseOptions(String content) {
        List<String> options = new ArrayList<String>();
        int open = content.indexOf("<select");
        int close = open == -1 ? -1 : content.indexOf('>', open);
        options.add(close == -1 ? "" : HtmlCursor.attribute(content.substring(open, close), "name"));
        HtmlCursor cursor = new HtmlCursor(content);
        cursor.addStart("<option");
        cursor.addEnd("</option>");
        cursor.skipEndTag = true;
        for (String option : cursor.collectBlocks()) {
            options.add(stripMarkers(option, new String[] { "<", ">" }));
            options.add(HtmlCursor.attribute(option, "value"));
        }
        return options;
    }

    /**
     * @param text text to clean
     * @param delimiters start and end of the sections to remove, such as "<" and ">"
     * @return the text without those sections, trimmed
     */
    public static String stripMarkers(String text, String[] delimiters) {
        StringBuilder sb = new StringBuilder(text);
        int begin;
        while ((begin = sb.indexOf(delimiters[0])) != -1) {
            int end = sb.indexOf(delimiters[1], begin + delimiters[0].length());
            if (end == -1)
                break;
            sb.delete(begin, end + delimiters[1].length());
        }
        return sb.toString().trim();
    }

    /**
     * @param table markup of table rows
     * @return the text of each td cell
     */
    public static ArrayList splitCells(String table) {
        HtmlCursor cursor = new HtmlCursor(table);
        cursor.addStart("<td");
        cursor.addEnd("</td>");
        ArrayList cells = new ArrayList();
        for (String cell : cursor.collectBlocks())
            cells.add(stripMarkers(cell, new String[] { "<", ">" }));
        return cells;
    }
}
