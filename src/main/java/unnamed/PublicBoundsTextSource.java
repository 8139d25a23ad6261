package unnamed;

import java.util.List;

/**
 * Implémentation générique de l'interface Localizable pour un site de type liste de textes
 */
public class PublicBoundsTextSource extends AbstractLocaliser implements Localizable {
    /**
     * The same settings as TextListSource: URL and parameter "%1", key "x4", method 1 and
     * textFilter true. The difference is that contentBounds and skipList are public as well as
     * sourceInfo, so the bounds and the lines to drop can be set from outside. Every method is
     * final.
     */
    private static final long serialVersionUID = 1L;

    /**
     * informations décrivant la source
     *
     */
    public SourceInfo sourceInfo = new SourceInfo(
        /*sourceCode=*/"id",
        /*name=*/"title",
        /*type=*/SourceType.TYPE_TEXT_LIST.code);
    
    /**
     * attributs d'une requête
     *
     */
    private Context searchRequest = new Context(
        /*url of the search web page=*/"%1",
        /*internal site=*/"x4",
        /*parameters=*/new String[]{"%1"},
        /*request method=*/1);

    /**
     * "limites" des résultats de la requête
     *
     */
    public ContentFilter contentBounds = new ContentFilter();
    
    /**
     * lignes à supprimer dans le contenu de page filtré (titre)
     *
     */
    public Excludes skipList= new Excludes(
        );
    
    /**
     * séquences remplacées (flèches, tags html)<br>
     * ancienne/nouvelle valeur
     *
     */
    private HeadingFilter tagReplacer = new HeadingFilter(
            );

    /**
     * message destiné à signaler une page d'erreur
     *
     */
    private Banner notFoundDetector = new Banner();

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
    private FilterSettings linkExtractor = new FilterSettings(
        );

    /**
     * @return l'URL de la requéte
     */
    @Override
    public final String getUrl()
    {
        // The request stays private, so its "%1" template cannot be replaced through a field.
        return searchRequest.getUrl();
    }
    /**
     * @return la liste des paramètres spécifiques à la requéte (clef/valeur)
     */
    @Override
    public final List getParams() {
        return searchRequest.params;
    }
    /**
     * @return la clef identifiant la requéte (clef)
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
        // A public field read at call time, so a skipList assigned from outside is what callers
        // see.
        return skipList.values;
    }
    /**
     * @return liste des remplacements de séquences particulières par d'autres (tags, symboles)
     */
    @Override
    public final List getReplacements() {
        // Private and empty, so no replacements are made.
        return tagReplacer.values;
    }
    /**
     * @return liste des couples de message indiquant une page d'erreur/not found
     */
    @Override
    public final List getNotFoundPatterns() {
        // An empty Banner: nothing is matched as not found.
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
        // The content is returned unchanged.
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
        // The same holds for the bounds, which stay empty until the public field is replaced or
        // filled.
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
