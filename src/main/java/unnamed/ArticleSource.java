/*
 * Describes a source whose single value is an article URL, with the whole request held in the
 * pager. The getters return the pager, filter, exclude, replacement, message and link-filter
 * objects themselves, so callers share and can change them. parsePage returns the page unchanged.
 * getPreamble delegates to extractPageCount, so a subclass changes the text shown before the
 * article by overriding that one method. getFormatPrefix reads the sorter's text, which
 * ErrorState.setPage replaces.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Base of the article sources: the page at the URL given as the one value, cut between the
 * markers of its content filter.
 */
public class ArticleSource extends AbstractLocaliser implements Localizable, Serializable {

    private static final long serialVersionUID = 1L;

    private SourceInfo info = new SourceInfo("article", "Article\n", SourceType.TYPE_TEXT_NEWS.code);
    /** the request: the article's URL */
    public Context pager = new Context("%1", "x4", new String[] { "%1" }, 1);
    /**
     * The default filter keeps the page from "<body" to "</body>", so the whole body is the
     * article unless a subclass sets other markers.
     */
    private ContentFilter filter = new ContentFilter();
    private Excludes excludes = new Excludes();
    private HeadingFilter replacements = new HeadingFilter();
    private Banner messages = new Banner();
    private ErrorState sorter = new ErrorState();
    private FilterSettings itemFilters = new FilterSettings();

    /**
     * Reads the page count of the uncut page; the article sources with numbered pages override
     * it.
     * @return text put before the article
     */
    protected String extractPageCount(String page) {
        return "";
    }

    @Override
    public String getPreamble(String page) {
        return extractPageCount(page);
    }

    @Override
    public String getUrl() {
        return pager.getUrl();
    }

    @Override
    public List getParams() {
        return pager.params;
    }

    @Override
    public String getRequestKey() {
        return pager.key;
    }

    @Override
    public List getSkipPatterns() {
        return excludes.values;
    }

    @Override
    public List getReplacements() {
        return replacements.values;
    }

    @Override
    public List getNotFoundPatterns() {
        return messages.entries;
    }

    @Override
    public int getRequestMethod() {
        // Context documents this field as the expected number of URL values, which the pager sets
        // to 1.
        return pager.method;
    }

    @Override
    public String getFormatPrefix() {
        return getSorter().getText();
    }

    @Override
    public String parsePage(String content) {
        return content;
    }

    @Override
    public List getLinkStarts() {
        return itemFilters.getStarts();
    }

    @Override
    public List getLinkEnds() {
        return itemFilters.getEnds();
    }

    /**
     * Link skips come from the required list of the item filters, not from a list named for
     * skipping.
     */
    @Override
    public List getLinkSkips() {
        return itemFilters.getRequired();
    }

    /**
     * Link excludes come from the optional list, while the excludes list of FilterSettings is left
     * unused here.
     */
    @Override
    public List getLinkExcludes() {
        return itemFilters.getOptional();
    }

    @Override
    public SourceInfo getSourceInfo() {
        return info;
    }

    @Override
    public ContentFilter getContentFilter() {
        return filter;
    }

    @Override
    public FilterSettings getItemFilters() {
        return itemFilters;
    }

    @Override
    public Banner getMessageSet() {
        return messages;
    }

    @Override
    public Context getPager() {
        return pager;
    }

    @Override
    public ErrorState getSorter() {
        return sorter;
    }
}
