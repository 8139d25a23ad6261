/*
 * Configures a source that does no parsing of its own: the constructor builds every setting,
 * parsePage hands the page back unchanged, and the other overrides return those settings as they
 * are. Unlike the author and audio sources, it keeps no paging state and builds no links.
 */
package unnamed;

import java.util.List;

public final class EoleBasicSource extends AbstractLocaliser implements
        Localizable {

    private static final long serialVersionUID = 1L;

    private SourceInfo sourceInfo;
    private Context searchUrl;

    private ContentFilter resultsSection;

    private Excludes ignoredTags;

    private HeadingFilter skipMarkers;

    private Banner noResultInfo;

    private ErrorState footer;

    private FilterSettings linkRules;

    public EoleBasicSource() {
        // Uses the three-argument SourceInfo constructor, passing the code of
        // SourceType.TYPE_TEXT_LIST as the third value.
        sourceInfo = new SourceInfo("eoled", "Source Eole",
                SourceType.TYPE_TEXT_LIST.code);

        // As in the author source, the whole URL is the %1 token, which is also its only
        // parameter, under request key x4.
        searchUrl = new Context("%1", "x4", new String[] { "%1" });

        resultsSection = new ContentFilter(
                new String[] { "<section id=\"main-content" },
                new String[] { "</section>" });

        ignoredTags = new Excludes();

        skipMarkers = new HeadingFilter(new String[] { "Télécharger le livre",
                "", "Ajouter à mon panier", "",

                "<div",
                "\n<div" });

        // A plain Banner with no marker strings, where the author and audio sources use
        // NoResultMarkers holding the "aucun résultat" text.
        noResultInfo = new Banner();

        // Built with true, where the login source uses the no-argument ErrorState constructor.
        footer = new ErrorState(true);

        linkRules = new FilterSettings();
    }

    // implement methods from interface Localizable

    @Override
    public String getUrl() {
        return searchUrl.getUrl();
    }

    @Override
    public List getParams() {
        return searchUrl.params;
    }

    @Override
    public String getRequestKey() {
        return searchUrl.key;
    }

    @Override
    public List getSkipPatterns() {
        return ignoredTags.values;
    }

    @Override
    public List getReplacements() {
        return skipMarkers.values;
    }

    @Override
    public List getNotFoundPatterns() {
        return noResultInfo.entries;
    }

    @Override
    public int getRequestMethod() {
        return searchUrl.method;
    }

    @Override
    public String getFormatPrefix() {
        return footer.getText();
    }

    /**
     * No links, numbering or page entries are produced, so the caller gets the page text as it
     * arrived.
     */
    @Override
    public String parsePage(String page) {
        // Don't do anything with the page
        return page;
    }

    // which markers precede address
    @Override
    public List getLinkStarts() {
        return linkRules.getStarts();
    }

    // which markers follow the link address
    @Override
    public List getLinkEnds() {
        return linkRules.getEnds();
    }

    // attributes preceding address
    @Override
    public List getLinkSkips() {
        return linkRules.getRequired();
    }

    @Override
    public List getLinkExcludes() {
        return linkRules.getOptional();
    }

    @Override
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public ContentFilter getContentFilter() {
        return resultsSection;
    }

    @Override
    public FilterSettings getItemFilters() {
        return linkRules;
    }

    @Override
    public Banner getMessageSet() {
        return noResultInfo;
    }
    /*
     * (non-Javadoc)
     * 
     * @see unnamed.Localizable#getSearchUrl()
     */

    @Override
    public Context getPager() {
        return searchUrl;
    }

    @Override
    public ErrorState getSorter() {
        return footer;
    }
}
