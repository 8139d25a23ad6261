package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Walks a page from block to block, a block running from one of the start markers to the next
 * end marker, and reads the blocks as text or as links.
 */
public class HtmlCursor {

    /** the link text is cleaned of its tags */
    public boolean filterLinks;
    /** links whose text is shorter are dropped */
    public int minLength;
    /** links whose markup holds one of these are handed on with the source label */
    public List optionalItems = new ArrayList();
    /** when not empty, a link's markup must hold one of these */
    public List requiredItems = new ArrayList();
    /** links whose URL holds one of these are dropped */
    public List excludes = new ArrayList();
    /** code the handed-on links point to */
    public String sourceLabel;
    /** spaces in the link text are kept as they are */
    public boolean keepSpaces;
    /** a URL already collected is dropped */
    public boolean dropDuplicates;
    /** blocks are trimmed */
    public boolean trim;
    /** the end marker is left out of the blocks */
    public boolean skipEndTag;
    /** blank blocks are dropped */
    public boolean skipBlank;

    private final String text;
    private final List<String> starts = new ArrayList<String>();
    private final List<String> ends = new ArrayList<String>();

    public HtmlCursor(String text) {
        this.text = text == null ? "" : text;
    }

    public void addStart(String marker) {
        starts.add(marker);
    }

    public void addEnd(String marker) {
        ends.add(marker);
    }

    /**
     * @return the blocks, each from its start marker up to its end marker
     */
    public ArrayList<String> collectBlocks() {
        ArrayList<String> blocks = new ArrayList<String>();
        for (String block : blocks()) {
            if (trim)
                block = block.trim();
            if (skipBlank && block.trim().length() == 0)
                continue;
            blocks.add(block);
        }
        return blocks;
    }

    /**
     * @return the links of the blocks that pass the filters
     */
    public ArrayList<Link> collectMatches() {
        ArrayList<Link> links = new ArrayList<Link>();
        Set<String> seen = new HashSet<String>();
        for (String block : blocks()) {
            String url = attribute(block, "href");
            if (url.length() == 0 || (!requiredItems.isEmpty() && !containsAny(block, requiredItems))
                    || containsAny(url, excludes) || (dropDuplicates && !seen.add(url)))
                continue;
            int open = block.indexOf('>');
            String title = open == -1 ? "" : block.substring(open + 1);
            if (filterLinks)
                title = title.replaceAll("<[^>]*>", " ").replaceAll("<[^>]*$", "");
            if (!keepSpaces)
                title = title.replaceAll("\\s+", " ");
            title = title.trim();
            if (title.length() < minLength)
                continue;
            String longTitle = attribute(open == -1 ? block : block.substring(0, open), "title");
            Link link = new Link(url, title, longTitle.length() == 0 ? null : longTitle);
            if (sourceLabel != null && containsAny(block, optionalItems))
                link.prefix = sourceLabel + "$$";
            links.add(link);
        }
        return links;
    }

    /**
     * @param tag markup of a tag
     * @param name attribute name
     * @return the attribute's value, "" when the tag has none
     */
    public static String attribute(String tag, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[\\s<])" + Pattern.quote(name)
                + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))").matcher(tag);
        if (!m.find())
            return "";
        for (int group = 1; group <= 3; group++)
            if (m.group(group) != null)
                return m.group(group);
        return "";
    }

    private List<String> blocks() {
        List<String> blocks = new ArrayList<String>();
        int pos = 0;
        while (true) {
            int[] start = find(starts, pos);
            if (start == null)
                break;
            int[] end = find(ends, start[0] + start[1]);
            if (end == null)
                break;
            blocks.add(text.substring(start[0], skipEndTag ? end[0] : end[0] + end[1]));
            pos = end[0] + end[1];
        }
        return blocks;
    }

    /** @return position and length of the first of the markers found from pos, or null */
    private int[] find(List<String> markers, int pos) {
        int[] found = null;
        for (String marker : markers) {
            int at = text.indexOf(marker, pos);
            if (at != -1 && (found == null || at < found[0]))
                found = new int[] { at, marker.length() };
        }
        return found;
    }

    private static boolean containsAny(String text, List items) {
        for (Object item : items)
            if (item != null && text.indexOf((String) item) != -1)
                return true;
        return false;
    }
}
