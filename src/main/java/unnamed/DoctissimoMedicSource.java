package unnamed;

import java.util.List;

/**
 * Implémentation de la page de recherche de médicaments Doctissimo avec liens
 */
public final class DoctissimoMedicSource extends AbstractLocaliser implements Localizable {
    private static final long serialVersionUID = 1L;

    /**
     * A list type, whose last argument "mdsd" is the code DoctissimoGuideSource declares.
     */
    private SourceInfo sourceInfo = new SourceInfo("mds","Doctissimo",SourceType.TYPE_LIST.code,null,"mdsd");
    
    /**
     * Only the URL, key and parameter name are given here, with no request method or encoding.
     */
    private Context searchRequest = new Context(
        "http://sante.doctissimo.fr/medicaments/recherche-medicament.htm", 
        "x1", new String[] {"search"});
        
    /**
     * Four start markers against two end markers, with "<table" listed twice. Keep the entries in
     * this order when editing.
     */
    private ContentFilter contentBounds = new ContentFilter
        (   new String[]{"<body","correspondant","<table","<table"},                 
            new String[]{"clear",
                         "/body>"}

        );

    /**
     * No skip entries and no replacement pairs, so both lists are empty.
     */
    private Excludes skipList= new Excludes(); 
    
    private HeadingFilter tagReplacer = new HeadingFilter();

    /**
     * A ResultList: a short fragment ending mid-word, then the full not-found sentence.
     */
    private Banner notFoundDetector = new ResultList(
        new String[] {"Pas de r","Pas de r\u00e9sultat pour cette recherche"}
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
         new String[]{"<a "}, 
         new String[]{"</a>"}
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
        // No page-specific processing. The bounds and link markers above do all the filtering.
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
