package unnamed;

import java.util.List;

/**
 * Implémentation de la page Doctissimo guide des médicaments
 */
public final class DoctissimoGuideSource extends AbstractLocaliser implements Localizable {
    private static final long serialVersionUID = 1L;

    /**
     * Its code "mdsd" is the one DoctissimoMedicSource names as its last SourceInfo argument.
     */
    private SourceInfo sourceInfo = new SourceInfo("mdsd","Doctissimo");
    
    /**
     * Both the URL and the only parameter are "%1", so no part of the address is written here.
     * Method 0 and ISO-8859-1 are the same as for Biogaran.
     */
    private Context searchRequest = new Context(
        "%1", 
        "x4", new String[] {"%1"}, 
        0, "ISO-8859-1");
        
    /**
     * The markers stop before an accented letter ("Guide des m"), so they match however that
     * letter is encoded. "Guide des m" is listed twice among the starts.
     */
    private ContentFilter contentBounds = new ContentFilter
        (
        new String[]{"<body","Guide des m","Guide des m"},                                                                   
        new String[]{"style=\"display:none","Nos dossiers"}
        );

    private Excludes skipList= new Excludes(); 
    
    /**
     * The first array holds six old/new pairs and must keep an even length. Most put "#*" in front
     * of a tag; "&bull;" becomes "#*- " and "</td>" gains a leading space.
     */
    private HeadingFilter tagReplacer = new HeadingFilter(
            new String[] {"&bull;","#*- ","<tr","#*<tr","</td>"," </td>","<U>","#*<U>","</U>","#*</U>",
                             "<p","#*<p"},
            new String[] {"<h1","<h2"}
    );

    /**
     * Built with no patterns, so getNotFoundPatterns has nothing to match.
     */
    private Banner notFoundDetector = new Banner(
    );

    private ErrorState resultFormatter = new ErrorState();
    
    /**
     * lignes à conserver dans le contenu de page filtré (titre)<br>
     * ordre des valeurs :<br>
     * - <a<br>
     * - </a>
     *
     */
    private FilterSettings linkExtractor = new FilterSettings(
        );

    /**
     * @return l'URL de la requéte
     */
    @Override
    public final String getUrl()
    {
        return searchRequest.getUrl();
    }
    /**
     * @return la liste des paramètres spécifiques à la requéte
     */
    @Override
    public final List getParams() {
        return searchRequest.params;
    }
    /**
     * @return la clef de la requéte
     */
    @Override
    public final String getRequestKey() {
        return searchRequest.key;
    }
    /**
     * @return liste des séquences à supprimer
     */
    @Override
    public final List getSkipPatterns() {
        return skipList.values;
    }
    /**
     * @return liste des séquences remplacées par d'autres
     */
    @Override
    public final List getReplacements() {
        return tagReplacer.values;
    }
    /**
     * @return liste des couples de message indiquant une page d'erreur/not found
     */
    @Override
    public final List getNotFoundPatterns() {
        return notFoundDetector.entries;
    }
    /**
     * @return la méthode de requéte (get/post)
     */
    @Override
    public final int getRequestMethod() {
        return searchRequest.method;
    }
    /**
     * @return le préfixe de message d'erreur
     */
    @Override
    public final String getFormatPrefix() {
        return resultFormatter.getText();
    }
    /**
     * Traitement particulier d'une page à la réception de celle-ci
     * @param content contenu de la page
     * @return contenu filtré
     */
    @Override
    public final String parsePage(String content) 
    {
        // Returned unchanged. All shaping comes from the bounds and the replacement pairs.
        return content;
    }
    /**
     * @return liste des tags décrivant les occurences de début de lien hypertexte
     */
    @Override
    public final List getLinkStarts() {
        return linkExtractor.getStarts();
    }
    /**
     * @return liste des tags décrivant les occurences de fin de lien hypertexte
     */
    @Override
    public final List getLinkEnds() {
        return linkExtractor.getEnds();
    }
    /**
     * @return le préfixe du tag décrivant la partie propre à un lien inutile
     */
    @Override
    public final List getLinkSkips() {
        return linkExtractor.getRequired();
    }
    /**
     * @return le préfixe du tag décrivant la partie propre à un lien exclus
     */
    @Override
    public final List getLinkExcludes() {
        return linkExtractor.getOptional();
    }
    /**
     * @return les informations de la source
     */
    @Override
    public final SourceInfo getSourceInfo() {
        return sourceInfo;
    }
    /**
     * @return les contraintes sur le contenu de page d'un objet
     */
    @Override
    public final ContentFilter getContentFilter() {
        return contentBounds;
    }
    /**
     * @return l'extracteur/filtre de liens
     */
    @Override
    public final FilterSettings getItemFilters() {
        return linkExtractor;
    }
    /**
     * @return l'algorithme de détection de page d'erreur
     */
    @Override
    public final Banner getMessageSet() {
        return notFoundDetector;
    }
    /**
     * @return l'objet de requéte
     */
    @Override
    public final Context getPager() {
        return searchRequest;
    }
    /**
     * @return l'objet de formattage final du résultat
     */
    @Override
    public final ErrorState getSorter() {
        return resultFormatter;
    }
}
