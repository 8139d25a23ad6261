/*
 * Turns a fetched author page into a plain-text list of numbered titles and URLs, with optional
 * next and previous page entries. getPreamble scans the raw page for ">suivant" and records the
 * result in hasNextPage. parsePage then reads that flag together with options.url, so getPreamble
 * has to run on a page before parsePage handles it. parsePage also rewrites shared state: it
 * clears and refills the inherited links lists, and it sets and later empties the header of
 * noResultInfo. The remaining overrides return the configured fields unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EoleAuthorSource extends AbstractLocaliser implements
        Localizable {

    private static final long serialVersionUID = 1L;

    private SourceInfo sourceInfo = new SourceInfo("eole",
            "Source Éole, ouvrages d'un auteur", null, null, "eoled");
    /**
     * The URL template is just the token %1, which is also its only listed parameter; x4 is the
     * request key that getRequestKey returns.
     */
    private Context searchUrl = new Context("%1", "x4", new String[] { "%1" });

    private String baseUrl = "http://eole.avh.asso.fr/";

    private int currentPage = 0;

    // select information between these tags
    private ContentFilter resultsSection = new ContentFilter(
            new String[] { "<h1 id=\"page-title" }, new String[] { "</ol>" });

    private Excludes ignoredTags = new Excludes();

    private HeadingFilter skipMarkers = new HeadingFilter(new String[] {
    // filter out unwanted lines
            "<div",
            "\n<div", "Ajouter à mon panier", "", "Télécharger le livre", "#*" });

    private Banner noResultInfo = new NoResultMarkers(new String[] {
            "Votre recherche n'a donné aucun résultat",
            "Votre recherche n'a donné aucun résultat" });

    private ErrorState footer = new ErrorState();

    private FilterSettings linkRules = new FilterSettings(new String[] { "<a " }, new String[] { "</a>" },
            null, new String[] { "/auteur", "/user/" });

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

        String toSearch = ">suivant"; // no space after ">"

        // parsePage reads this flag to decide on a "Page suivante" entry, so it reflects whichever
        // page this method saw last; the empty return adds no preamble text.
        hasNextPage = page.indexOf(toSearch) != -1;

        return "";
    }

    @Override
    public String parsePage(String page) {

        /*
         * Pre-process the page - select section of page containing results -
         * keep its heading as no result info
         */

        // section of page containing results
        String pageMarker = "<h1 id=\"page-title"; // section
                                                    // heading
        String val;

        int offset;
        int end;

        offset = page.indexOf(pageMarker);
        if (offset != -1) {
            // in the section of page containing
            // results
            end = page.indexOf("</h1>", offset);

            if (end != -1) {
                // The kept heading starts at the marker itself, so it includes the "<h1
                // id=\"page-title" text, and stops before "</h1>"; if either marker is absent, the
                // previous header is left as it was.
                val = page.substring(offset, end);

                // store heading in no result info
                noResultInfo.header = val;
            }
        }

        /*
         * Find links: collect the links between the start and end markers,
         * with cleanup of HTML tags enabled.
         */
        HtmlCursor hc = new HtmlCursor(page);

        for (int count = 0; count < linkRules.getStarts().size(); count++) {

            hc.addStart((String) linkRules.getStarts().get(count)); // <a
        }

        for (int count = 0; count < linkRules.getEnds().size(); count++) {

            hc.addEnd((String) linkRules.getEnds().get(count)); // </a>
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
        String urlStart = baseUrl;
        String elem;
        String url;
        String toBuild = "";
        int index;

        int page2 = 1;

        links.clear();

        // Numbering continues across pages in steps of ten: an options.url ending in page=2 gives
        // 21, so the first numbered entry reads "21".
        page2 += parsePageNumber(options.url) * 10;

        for (int count = 0; count < linkList.size(); count++) {

            Link link = linkList.get(count);

            // format displayed information
            elem = link.title;
            url = link.longTitle;

            // A longer longTitle replaces the title unless it starts with "Cliquez"; a null
            // longTitle keeps the title.
            if (url != null) {
                if (url.length() > elem.length()) {
                    if (url.startsWith("Cliquez") == false) {
                        elem = url;
                    }
                }
            }

            // format url
            url = link.url.trim();

            if (url.startsWith("/")) {

                index = urlStart.indexOf("/", 10);
                if (index != -1) {
                    // up to next '/'
                    urlStart = urlStart.substring(0, index);
                }

                url = urlStart + url;
            }

            url = link.prefix + url;

            // set up link
            links.urls.add(url);
            links.titles.add(elem);

            // add lines
            toBuild += "\n";

            // Only links without "/auteur/" take and advance a number; an author link is printed
            // bare, so book, author, book on the first page give "1 …", "…", "2 …".
            if (url.indexOf("/auteur/") == -1) {

                // append title text and counter
                toBuild += page2++ + " ";
            }

            toBuild += elem; // title
            toBuild += "\n";
            toBuild += url;
        }

        if (linkList.size() != 0) {

            elem = noResultInfo.getHeader() + toBuild;

        } else {

            elem = noResultInfo.message;
            footer.sourceLabel = null;
        }

        val = elem;

        // no page navigation when disabled
        if (footer.isOk() == false) {
            // Returning here skips the page entries and leaves noResultInfo.header set for the
            // next call.
            return val;
        }

        // Process for recognizing the next page
        noResultInfo.header = "";

        String val2 = options.url;
        String pageBase = val2;

        // Create base string, to which digit can be added
        String val3;
        int currentPage;

        int index2;
        // Everything from "?page" onward is dropped so a page number can be appended again; an
        // address using "&page" is kept whole.
        if ((index2 = val2.indexOf("?page")) != -1) {
            pageBase = val2.substring(0, index2);
        }

        // Example: an options.url ending "/auteur/x?page=2" gives val3 ending "/auteur/x?page=",
        // so the entries point to page=3 and page=1; from page 1, the previous entry points to
        // page=0.
        val3 = "eole2$$" + pageBase + "?page=";

        currentPage = parsePageNumber(val2);
        if (currentPage == 0) {
            // first page
            // optional next page
            if (hasNextPage != false) {
                val += "\nPage suivante\n" + val3 + 1;
            }

        } else {
            // subsequent pages
            // optional next page
            if (hasNextPage != false) {
                val += "\nPage suivante\n" + val3 + (currentPage + 1);
            }

            // previous page
            val += "\nPage précédente\n" + val3 + (currentPage - 1);
        }

        return val;
    }

    /**
     * Reads everything after the first "page=" as an integer: "…?page=3" gives 3, while
     * "…?page=3&x", a missing "page=" or an overflowing number gives 0.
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
            // A non-numeric options.page makes Integer.valueOf throw after the superclass already
            // holds the options. parsePage uses its own local currentPage taken from options.url,
            // not this field.
            currentPage = Integer.valueOf(page);
        }

        // update url
        String url = searchUrl.getUrl();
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
