package unnamed;

import java.util.List;

/**
 * Implémentation de l'interface Localisable du site handicapzero.org pour les notices accessibles
 */
public final class HandicapZeroListSource extends AbstractLocaliser implements Localizable {
    private static final long serialVersionUID = 1L;

    /**
     * The last argument "mphbd" is the code HandicapZeroTextSource declares.
     */
    private SourceInfo sourceInfo = new SourceInfo("mphb",
        "handicapzero.org: notices de médicaments accessibles",SourceType.TYPE_LIST.code,null,"mphbd");
    
    /**
     * Two parameters, "motcle" and "submit=rechercher", the second carrying its value inline.
     * Request method 1, where Biogaran uses 0.
     */
    private Context searchRequest = new Context(
        "https://www.handicapzero.org/sante/notices-de-medicaments-accessibles/resultats-de-la-recherche/", 
        "x1", new String[] {"motcle","submit=rechercher"}, 1);

    /**
     * Results lie between "[correspondent" and the closing "</section>".
     */
    private ContentFilter contentBounds = new ContentFilter(
            new String[] {"[correspondent"},
            new String[] {"</section>"}
    );

    /**
     * No skip entries and no replacement pairs.
     */
    private Excludes skipList = new Excludes();
    private HeadingFilter tagReplacer = new HeadingFilter();
    /**
     * A ResultList built without patterns, so no not-found text is recognised.
     */
    private Banner notFoundDetector = new ResultList();
    private ErrorState resultFormatter = new ErrorState();
    /**
     * "<a" has no trailing space, so it also matches tags such as "<abbr" or "<article", unlike
     * the "<a " used by DoctissimoMedicSource.
     */
    private FilterSettings linkExtractor = new FilterSettings(
        new String[] {"<a"},
        new String[] {"</a>"}        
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
        // The page is passed through unchanged.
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
