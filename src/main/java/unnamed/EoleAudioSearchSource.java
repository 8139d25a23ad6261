package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Search source that turns a results page into numbered title and URL lines, followed by next and
 * previous page tokens when paging is enabled.
 */
public final class EoleAudioSearchSource extends AbstractLocaliser implements
        Localizable {

    private static final long serialVersionUID = 1L;
    private SourceInfo sourceInfo = new SourceInfo("eole", "Source Éole ",
            null, null, "eoled");
    private Context searchUrl = new Context(
            // search for audio books
            "http://eole.avh.asso.fr/avh/search/audio/advanced?" + "" +
            "&basic[title][search]=%t" +
            "&basic[resume][search]=%r" +
            "&basic[author][search]=%a" +
            "&basic[editor][search]=" +
            "&basic[genre][filter]=%g" +
            "&sort=score%20desc" +
            "&basic[support][filter]=%s" +
            "&page=%1",
            "x4", new String[] { "%a", // author
                    "%t", // title
                    "%r", // resume
                    "%g", // genre
                    "%s", // support
                    "%1" });// page
    private int currentPage = 0;

    // select single div with results
    private ContentFilter resultsSection = new ContentFilter(
            new String[] { "<div id=\"avh-search-results" },
            new String[] { "</ol>" });

    private Excludes ignoredTags = new Excludes();

    private HeadingFilter skipMarkers = new HeadingFilter(new String[] {
    // filter out unwanted lines
            "<div",
            "\n<div", "Ajouter à mon panier", "", "Télécharger le livre", "" });

    private Banner noResultInfo = new NoResultMarkers(new String[] {
            "Votre recherche n'a donné aucun résultat",
            "Votre recherche n'a donné aucun résultat" });

    private ErrorState footer = new ErrorState();

    private FilterSettings linkRules = new FilterSettings(new String[] { "<a " },
            new String[] { "</a>" }, null, new String[] { "/user:" });

    /**
     * Set by getPreamble and read by parsePage, so the preamble must be computed for the same page
     * first. It is false until then.
     */
    private boolean hasNextPage = false;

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

    @Override
    public String getPreamble(String page) {

        String to_search = ">suivant"; // no space after ">"

        // if the search string is found, then there will
        // be another page of results.
        hasNextPage = page.indexOf(to_search) != -1;

        return "";
    }

    /**
     * Collects the result links, numbers them and appends navigation tokens. It reads options, so
     * setOptions must have run first, and a null options.url throws.
     */
    @Override
    public String parsePage(String page) {

        /*
         * Pre-process the page - select section of page containing results -
         * search for message indicating no results
         */

        // section of page containing results
        String pageMarker = "<div id=\"avh-search-results"; // section
        String messageMarker = "<p>"; // no results message

        int offset;
        int offset2;
        int end;
        String val;

        // Only the first paragraph after the results marker is taken. If the marker, the paragraph
        // or its closing tag is missing, the earlier text is kept.
        offset = page.indexOf(pageMarker);
        if (offset != -1) {
            // in the section of page containing
            // results extract meaningful data
            offset2 = page.indexOf(messageMarker, offset);
            if (offset2 != -1) {
                end = page.indexOf("</p>", offset2);

                if (end != -1) {
                    val = page.substring(offset2 + messageMarker.length(), end);

                    // store message in no result info
                    noResultInfo.header = val;
                }
            }
        }

        /*
         * Find links: collect the links between the start and end markers,
         * with cleanup of HTML tags enabled.
         */
        HtmlCursor hc = new HtmlCursor(page);

        for (int i = 0; i < linkRules.getStarts().size(); i++) {

            hc.addStart((String) linkRules.getStarts().get(i)); // <a
        }

        for (int i = 0; i < linkRules.getEnds().size(); i++) {

            hc.addEnd((String) linkRules.getEnds().get(i)); // </a>
        }

        hc.filterLinks = true;
        hc.minLength = 3;

        hc.optionalItems = linkRules.getOptional();

        hc.requiredItems = linkRules.getRequired();
        hc.excludes = linkRules.getExcludes();

        hc.sourceLabel = sourceInfo.getLabel();
        hc.keepSpaces = linkRules.keepSpaces;

        ArrayList<Link> linkList = hc.collectMatches();

        // build links to return
        String origUrl = searchUrl.getUrl();
        int count;
        Link link;
        String elem;
        String url;
        String to_build = "";
        int index;
        int page2 = 1;

        links.clear();

        // Numbering assumes ten results per page, so page 2 starts at 21.
        page2 += parsePageNumber(options.url) * 10;
        for (count = 0; count < linkList.size(); count++) {

            link = linkList.get(count);

            // format displayed information
            elem = link.title.trim();

            // get alt text
            url = link.longTitle;
            if (url != null) {
                // Alt text replaces the link text only when it is longer and is not a "Cliquez"
                // prompt.
                if (url.length() > elem.length()) {
                    if (url.startsWith("Cliquez") == false) {
                        elem = url;
                    }
                }
            }

            // add lines
            to_build += "\n";

            // format url
            url = link.url.trim();
            if (url.startsWith("/")) {

                index = origUrl.indexOf("/", 10);
                if (index != -1) {
                    // up to next '/'
                    origUrl = origUrl.substring(0, index);
                }
                url = origUrl + url;
            }

            // The prefix from the link collector is added to absolute URLs as well.
            url = link.prefix + url;

            // set up link
            links.urls.add(url);
            links.titles.add(elem);

            // Author links share the number of the title before them, so the counter is stepped
            // back and then reused.
            if (url.indexOf("/auteur/") == -1) {

                // append title text and counter
                to_build += page2++ + " ";
            } else {
                // author link
                url = "eole2$$" + url;
                page2--; // same number as the previous title
                to_build += page2++ + " " + "Auteur ";
            }
            to_build += elem; // title, author
            to_build += "\n";
            to_build += url;
        }

        if (linkList.size() != 0) {

            // The header is read here, before it is cleared further down.
            elem = noResultInfo.getHeader() + to_build;

        } else {

            elem = noResultInfo.message;
            // With no links, only the no-result message is returned and any error message is
            // dropped.
            footer.sourceLabel = null;
        }

        val = elem;

        // no page navigation when disabled
        if (footer.isOk() == false) {
            return val;
        }

        String val3;
        // Process for recognizing the next page
        noResultInfo.header = "";

        String val2 = options.url;
        val3 = "";

        String[] backIds = super.sourceUrls;
        int index2;

        // append up to five source entries, padded with empty ones
        for (index2 = 0; index2 < 5 && index2 < backIds.length; index2++) {
            val3 += backIds[index2] + "!!";
        }

        for (; index2 < 5; index2++) {
            val3 += "!!";
        }

        int currentPage;

        // The page comes from the requested URL, not from the currentPage field set in setOptions.
        currentPage = parsePageNumber(val2);

        // The first page gets no previous-page entry.
        if (currentPage == 0) {
            // first page

            if (hasNextPage != false) {
                val += "\nPage suivante\neole$$" + val3 + "1";
            }

        } else {

            // subsequent pages

            if (hasNextPage != false) {
                // page number increases
                val += "\nPage suivante\n" + "eole$$" + val3
                        + String.valueOf(currentPage + 1);
            }

            // page number decreases
            val += "\nPage précédente\n" + "eole$$" + val3
                    + String.valueOf(currentPage - 1);
        }

        return val;
    }

    /**
     * Everything after "page=" is read as the number. "...&page=3" gives 3, but "page=3&x=1", a
     * missing number or no "page=" at all gives 0.
     */
    private static int parsePageNumber(String url) {
        int index;

        // number from index+5 up to end of string
        index = url.indexOf("page=");

        if (index != -1) {
            try {
                return Integer.valueOf(url.substring(index + 5));
            } catch (Exception e) {
                // fall back to the first page
            }
        }

        return 0;
    }

    @Override
    public void setOptions(Options options) {

        super.setOptions(options);

        String page = options.page;

        if (page == null) {
            currentPage = 0;
        } else {
            currentPage = Integer.valueOf(page);
        }

        // update url
        String url = searchUrl.getUrl();
        // replaceAll treats "%p" as a regular expression, which matches it literally since it has
        // no special characters.
        url = url.replaceAll("%p", String.valueOf(currentPage));
        searchUrl.setUrl(url);
    }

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

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.Localizable#getErrorState()
     */
    @Override
    public ErrorState getSorter() {
        return footer;
    }
}
