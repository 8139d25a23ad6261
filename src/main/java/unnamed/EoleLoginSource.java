/*
 * Describes the login request: loginUrl holds the login form address, request key x5 and the form
 * fields, and every getter returns one configured field unchanged. parsePage ignores the page and
 * returns the inherited summary text. Each override is final, so a subclass can only adjust fields
 * such as the package-visible loginUrl, as the variant source does by switching its key to x6.
 */
package unnamed;

import java.util.List;

public class EoleLoginSource extends AbstractLocaliser implements Localizable {

    private static final long serialVersionUID = 1L;

    private SourceInfo sourceInfo = new SourceInfo("eole0", "Source Eole\n");

    /**
     * Not private, so classes in the same package can change it. The first two parameters are bare
     * field names, while the last two carry fixed name=value pairs.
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
     * Returned as the source title by getSourceTitle; the value is the literal token %n.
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

    /**
     * Built with no arguments, so getNotFoundPatterns returns whatever entries a bare Banner
     * starts with.
     */
    private Banner noResultInfo = new Banner();

    private ErrorState footer = new ErrorState();

    private FilterSettings linkRules = new FilterSettings();

    // implement methods from interface Localizable

    @Override
    public final String getUrl() {
        return loginUrl.getUrl();
    }

    @Override
    public final List getParams() {
        return loginUrl.params;
    }

    @Override
    public final String getRequestKey() {
        return loginUrl.key;
    }

    @Override
    public final List getSkipPatterns() {
        return ignoredTags.values;
    }

    @Override
    public final List getReplacements() {
        return skipMarkers.values;
    }

    @Override
    public final List getNotFoundPatterns() {
        return noResultInfo.entries;
    }

    @Override
    public final int getRequestMethod() {
        return loginUrl.method;
    }

    @Override
    public final String getFormatPrefix() {
        return footer.getText();
    }

    /**
     * summary is never assigned in this class, so the returned text is whatever the superclass
     * holds at the time of the call.
     */
    @Override
    public final String parsePage(String page) {
        // the page itself is not used; return the stored result text
        return summary;
    }

    // which markers precede address
    @Override
    public final List getLinkStarts() {
        return linkRules.getStarts();
    }

    // which markers follow the link address
    @Override
    public final List getLinkEnds() {
        return linkRules.getEnds();
    }

    // attributes preceding address
    @Override
    public final List getLinkSkips() {
        return linkRules.getRequired();
    }

    @Override
    public final List getLinkExcludes() {
        return linkRules.getOptional();
    }

    @Override
    public final SourceInfo getSourceInfo() {
        return sourceInfo;
    }

    @Override
    public final ContentFilter getContentFilter() {
        return resultsSection;
    }

    @Override
    public final FilterSettings getItemFilters() {
        return linkRules;
    }

    @Override
    public final Banner getMessageSet() {
        return noResultInfo;
    }

    @Override
    public final Context getPager() {
        return loginUrl;
    }

    @Override
    public final ErrorState getSorter() {
        return footer;
    }

    @Override
    public final String getSourceTitle() {
        return pageToken;
    }
}
