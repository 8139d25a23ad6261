/*
 * Splits a feed's text into item or entry blocks and reads each block's title, link, duration and
 * enclosure URL into a FeedResult. Markup is found with plain string searches rather than an XML
 * parser, and a missing element yields an empty string. In ordinary mode the excludes list drops
 * items by link; in download mode only items with an enclosure are kept and excludes is not
 * consulted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the items of an RSS or Atom feed.
 */
public class RssReader {

    /** items whose link holds one of these are dropped */
    public List excludes = new ArrayList();
    public String sourceLabel;
    public Flag flag = new Flag();

    private final String text;

    public RssReader(String text) {
        // A null text becomes "", so the string searches below never meet null.
        this.text = text == null ? "" : text;
    }

    /**
     * @param downloads only the items with an enclosure are read
     */
    public FeedResult parse(boolean downloads) {
        FeedResult result = new FeedResult();
        HtmlCursor cursor = new HtmlCursor(text);
        cursor.addStart("<item");
        cursor.addStart("<entry");
        cursor.addEnd("</item>");
        cursor.addEnd("</entry>");
        for (String item : cursor.collectBlocks()) {
            FeedEntry entry = new FeedEntry();
            entry.title = element(item, "title");
            entry.link = element(item, "link");
            // With no <link>text</link>, the link falls back to the href attribute of the first
            // <link tag, as Atom entries write it.
            if (entry.link.length() == 0)
                entry.link = HtmlCursor.attribute(tag(item, "<link"), "href");
            entry.duration = element(item, "itunes:duration");
            String enclosure = tag(item, "<enclosure");
            // mediaUrl stays null when there is no enclosure tag, and download mode tests exactly
            // that null.
            entry.mediaUrl = enclosure.length() == 0 ? null : HtmlCursor.attribute(enclosure, "url");
            if (downloads ? entry.mediaUrl == null : excluded(entry.link))
                continue;
            result.entries.add(entry);
        }
        return result;
    }

    private boolean excluded(String link) {
        for (Object item : excludes)
            if (link.indexOf((String) item) != -1)
                return true;
        return false;
    }

    /**
     * Returns the first tag beginning with open, up to and including its '>', or "" when it is
     * absent or never closed.
     */
    private static String tag(String item, String open) {
        int start = item.indexOf(open);
        int end = start == -1 ? -1 : item.indexOf('>', start);
        return end == -1 ? "" : item.substring(start, end + 1);
    }

    private static String element(String item, String name) {
        // Tries <name> first, then <name followed by a space for an element with attributes;
        // content starts after that tag's '>'.
        int start = item.indexOf("<" + name + ">");
        if (start == -1)
            start = item.indexOf("<" + name + " ");
        int open = start == -1 ? -1 : item.indexOf('>', start);
        int end = open == -1 ? -1 : item.indexOf("</" + name + ">", open);
        if (end == -1)
            return "";
        String value = item.substring(open + 1, end).trim();
        // Strips a CDATA wrapper: 9 is the length of "<![CDATA[" and 3 that of "]]>".
        if (value.startsWith("<![CDATA[") && value.endsWith("]]>"))
            value = value.substring(9, value.length() - 3).trim();
        return value;
    }
}
