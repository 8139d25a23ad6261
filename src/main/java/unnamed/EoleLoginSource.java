package unnamed;

import java.util.List;

/**
 * Login step that reports resultText instead of parsing the page. The class is not final so a
 * variant can change the search type, while its methods are final.
 */
public class EoleLoginSource extends AbstractLocaliser implements Localizable {

    private static final long serialVersionUID = 1L;

    private SourceInfo sourceInfo = new SourceInfo("eole0", "Source Eole\n");

    /**
     * Package-private so a subclass can adjust it. "name" and "pass" are bare keys, while the last
     * two entries are fixed name=value pairs given as they stand.
     */
    Context loginUrl = new Context(
            // initial url
            "https://eole.avh.asso.fr/user/login?destination=node/19127",

            "x5",

            // form parameters
            new String[] { "name", "pass",
                    "form_build_id=form-oVmRsceNFcM0cckTLTRBshIcylHZCGSkB2a2shlFv68",
                    "form_id=user_login"

            }
    );

    /**
     * Returned as the source title, kept as the raw "%n" token.
     */
    private String pageToken = "%n";

    private ContentFilter resultsSection = new ContentFilter(
            new String[] { "<section id=\"main-content" },
            new String[] { "</section>" });

    private Excludes ignoredTags = new Excludes();

    private HeadingFilter skipMarkers = new HeadingFilter(new String[] {
            "Télécharger le livre", "", "Ajouter à mon panier", "",
            "<div",
            "\n<div" });

    private Banner noResultInfo = new Banner();

    private ErrorState footer = new ErrorState();

    private FilterSettings linkRules = new FilterSettings();

    // implement methods from interface Localizable

    @Override
    public final String getUrlTemplate() {
        return loginUrl.getTemplate();
    }

    @Override
    public final List getParamKeys() {
        return loginUrl.paramKeys;
    }

    @Override
    public final String getSearchType() {
        return loginUrl.searchType;
    }

    @Override
    public final List getIgnoredTags() {
        return ignoredTags.values;
    }

    @Override
    public final List getSkipMarkers() {
        return skipMarkers.values;
    }

    @Override
    public final List getNoResultMarkers() {
        return noResultInfo.markers;
    }

    @Override
    public final int getParamCount() {
        return loginUrl.paramCount;
    }

    @Override
    public final String getFooterText() {
        return footer.footerText();
    }

    @Override
    public final String parsePage(String page) {
        // the page itself is not used; return the stored result text
        return resultText;
    }

    // which markers precede address
    @Override
    public final List getLinkStarts() {
        return linkRules.linkStarts();
    }

    // which markers follow the link address
    @Override
    public final List getLinkEnds() {
        return linkRules.linkEnds();
    }

    // attributes preceding address
    @Override
    public final List getLinkAttributes() {
        return linkRules.linkAttributes();
    }

    @Override
    public final List getLinkPrefixes() {
        return linkRules.linkPrefixes();
    }

    @Override
    public final SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public final ContentFilter getResultsSection() {
        return resultsSection;
    }

    @Override
    public final FilterSettings getLinkRules() {
        return linkRules;
    }

    @Override
    public final Banner getNoResultInfo() {
        return noResultInfo;
    }

    @Override
    public final Context getSearchUrl() {
        return loginUrl;
    }

    @Override
    public final ErrorState getErrorState() {
        return footer;
    }

    @Override
    protected final String getSourceTitle() {
        return pageToken;
    }
}
