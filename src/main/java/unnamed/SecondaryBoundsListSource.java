package unnamed;

import java.util.List;

/**
 * Implémentation générique de l'interface Localizable pour un site de type liste de liens hypertextes,
 * avec des limites de résultats primaires et secondaires
 */
public class SecondaryBoundsListSource extends AbstractLocaliser implements Localizable {
    /**
     * A list source with two content filters: getContentFilter gives the primary one and getFilter
     * the secondary one, and both start empty. sourceInfo, searchRequest, both bounds, tagReplacer
     * and linkExtractor are public so they can be set from outside. skipList, notFoundDetector and
     * resultFormatter stay private.
     */
    private static final long serialVersionUID = 1L;

    /**
     * informations décrivant la source
     *
     */
    public SourceInfo sourceInfo = new SourceInfo(
        /*sourceCode=*/"id",
        /*name=*/"Source Title",
        /*type=*/SourceType.TYPE_LIST.code);
    
    /**
     * attributs d'une requête
     *
     */
    public Context searchRequest = new Context(
        /*url of the search web page=*/"",
        /*internal site=*/"x4",
        /*parameters=*/new String[]{"%1"});

    /**
     * "limites" des résultats finaux primaires de la requête
     *
     */
    public ContentFilter contentBounds = new ContentFilter();

    /**
     * "limites" des résultats finaux secondaires de la requête
     *
     */
    public ContentFilter secondaryContentBounds = new ContentFilter();

    /**
     * lignes à supprimer dans le contenu de page filtré (titre)
     *
     */
    private Excludes skipList = new Excludes();
    
    /**
     * séquences remplacées (flèches, tags html)<br>
     * ancienne/nouvelle valeur
     *
     */
    public HeadingFilter tagReplacer = new HeadingFilter();

    /**
     * message destiné à signaler une page d'erreur
     *
     */
    private Banner notFoundDetector = new ResultList();

    /**
     * les résultats sont testés :
     * la recherche génère une page d'erreur ou ne donne pas de résultat
     *
     */
    private ErrorState resultFormatter = new ErrorState(
            /*textFilter=*/ true);
    
    /**
     * lignes à conserver dans le contenu de page filtré (titre)<br>
     * ordre des valeurs :<br>
     * - <a<br>
     * - </a>
     *
     */
    public FilterSettings linkExtractor = new FilterSettings(
        );

    /**
     * @return l'URL de la requéte
     */
    @Override
    public final String getUrl()
    {
        // searchRequest starts with an empty URL and the single parameter "%1".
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
        // A ResultList built without patterns, so this list stays empty.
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
        // The primary bounds.
        return contentBounds;
    }
    /**
     * @return l'extracteur/filtre de liens
     */
    @Override
    public final FilterSettings getItemFilters() {
        // A public field read at call time. With no markers set, no link starts or ends are given.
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
        // Built with textFilter true, though the source type is TYPE_LIST.
        return resultFormatter;
    }
    /**
     * @return le filtre de résultat final 
     */
    @Override
    public final ContentFilter getFilter() {
        // The secondary bounds are a separate object from contentBounds, so replacing one field
        // leaves the other untouched.
        return secondaryContentBounds;
    }
}
