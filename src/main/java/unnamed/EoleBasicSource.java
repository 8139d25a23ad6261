package unnamed;

import java.util.List;

/**
 * Pass-through source. The URL comes in as %1 and the page text is returned unchanged.
 */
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
        sourceInfo = new SourceInfo("eoled", "Source Eole",
                SourceType.TYPE_TEXT_LIST.label);

        searchUrl = new Context("%1", "x4", new String[] { "%1" });

        // The section markers and skip markers are configured, but parsePage here applies neither.
        resultsSection = new ContentFilter(
                new String[] { "<section id=\"main-content" },
                new String[] { "</section>" });

        ignoredTags = new Excludes();

        skipMarkers = new HeadingFilter(new String[] { "Télécharger le livre",
                "", "Ajouter à mon panier", "",

                "<div",
                "\n<div" });

        // Plain Banner, unlike the search sources, which use NoResultMarkers.
        noResultInfo = new Banner();

        footer = new ErrorState(true);

        linkRules = new FilterSettings();
    }

    // implement methods from interface Localizable

    @Override
    public String getUrlTemplate() {
        return searchUrl.getTemplate();
    }

    @Override
    public List getParamKeys() {
        return searchUrl.paramKeys;
    }

    @Override
    public String getSearchType() {
        return searchUrl.searchType;
    }

    @Override
    public List getIgnoredTags() {
        return ignoredTags.values;
    }

    @Override
    public List getSkipMarkers() {
        return skipMarkers.values;
    }

    @Override
    public List getNoResultMarkers() {
        return noResultInfo.markers;
    }

    @Override
    public int getParamCount() {
        return searchUrl.paramCount;
    }

    @Override
    public String getFooterText() {
        return footer.footerText();
    }

    @Override
    public String parsePage(String page) {
        // Don't do anything with the page
        return page;
    }

    // which markers precede address
    @Override
    public List getLinkStarts() {
        return linkRules.linkStarts();
    }

    // which markers follow the link address
    @Override
    public List getLinkEnds() {
        return linkRules.linkEnds();
    }

    // attributes preceding address
    @Override
    public List getLinkAttributes() {
        return linkRules.linkAttributes();
    }

    @Override
    public List getLinkPrefixes() {
        return linkRules.linkPrefixes();
    }

    @Override
    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public ContentFilter getResultsSection() {
        return resultsSection;
    }

    @Override
    public FilterSettings getLinkRules() {
        return linkRules;
    }

    @Override
    public Banner getNoResultInfo() {
        return noResultInfo;
    }
    /*
     * (non-Javadoc)
     * 
     * @see unnamed.Localizable#getSearchUrl()
     */

    @Override
    public Context getSearchUrl() {
        return searchUrl;
    }

    @Override
    public ErrorState getErrorState() {
        return footer;
    }
}
