package unnamed;

import java.util.List;

/**
 * Type TYPE_JSON with every filter list empty. The class is not final but all its methods are, so
 * a subclass can change only the public fields sourceInfo and searchRequest.
 */
public class JsonSource extends AbstractLocaliser implements Localizable {
    private static final long serialVersionUID = 1L;

    /**
     * Public and mutable. getSourceInfo returns whatever object this field holds when it is
     * called.
     */
    public SourceInfo sourceInfo = new SourceInfo(
        /*sourceCode=*/"id",
        /*name=*/"Source Title",
        /*type=*/SourceType.TYPE_JSON.code);
    
    /**
     * An empty URL with key "x4" and the one parameter "%1". No method or encoding is given.
     */
    public Context searchRequest = new Context(
        /*url of the search web page=*/"",
        /*internal site=*/"x4",
        /*parameters=*/new String[]{"%1"});

    /**
     * No markers, so no content bounds are set.
     */
    private ContentFilter contentBounds = new ContentFilter();

    private Excludes skipList = new Excludes();
    
    private HeadingFilter tagReplacer = new HeadingFilter();

    /**
     * A ResultList built without patterns.
     */
    private Banner notFoundDetector = new ResultList();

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
        // Reads the field at call time, so a reassigned searchRequest takes effect at once.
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
        // The content is passed through unchanged; nothing here parses JSON.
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
