package unnamed;

import java.util.List;

/**
 * Implémentation de la page d'une notice du site handicapzero.org pour les notices accessibles
 */
public final class HandicapZeroTextSource extends AbstractLocaliser implements Localizable {
    private static final long serialVersionUID = 1L;

    /**
     * Code "mphbd" is the one HandicapZeroListSource names as its last SourceInfo argument. The
     * type is TYPE_TEXT_LIST.
     */
    private SourceInfo sourceInfo = new SourceInfo("mphbd",
        "handicapzero.org: notices de médicaments accessibles",SourceType.TYPE_TEXT_LIST.code);
    
    /**
     * The URL is just "%1", the value passed in. Request method 1.
     */
    private Context searchRequest = new Context(
        "%1" ,
        "x4", new String[] {"%1"}, 1);

    /**
     * The start marker leaves the id value open, so any id beginning with "resultat" matches. Text
     * runs up to a "<form".
     */
    private ContentFilter contentBounds = new ContentFilter(
            new String[] {"<div id=\"resultat"},
            new String[] {"<form"}
    );

    private Excludes skipList= new Excludes();
    
    /**
     * Thirteen old/new pairs. "<h" matches every tag beginning with h, headings but also "<hr",
     * and puts "#*#*" in front of each. "<DIV><B>" and "<DIV><STRONG>" followed by a digit from 1
     * to 6 get "##". Keep each pair adjacent.
     */
    private HeadingFilter tagReplacer = new HeadingFilter(
            new String[] {"<h","#*#*<h","<DIV><B>1","##<DIV><B>1","<DIV><B>2","##<DIV><B>2",
                             "<DIV><B>3","##<DIV><B>3","<DIV><B>4","##<DIV><B>4","<DIV><B>5","##<DIV><B>5",
                             "<DIV><B>6","##<DIV><B>6","<DIV><STRONG>1","##<DIV><STRONG>1","<DIV><STRONG>2",
                             "##<DIV><STRONG>2","<DIV><STRONG>3","##<DIV><STRONG>3","<DIV><STRONG>4","##<DIV><STRONG>4",
                             "<DIV><STRONG>5","##<DIV><STRONG>5","<DIV><STRONG>6","##<DIV><STRONG>6"}
    );

    private Banner notFoundDetector = new Banner();

    /**
     * true is the textFilter flag, as named in TextListSource.
     */
    private ErrorState resultFormatter = new ErrorState(true);
    
    
    /**
     * lignes à conserver dans le contenu de page filtré (titre)<br>
     * ordre des valeurs :<br>
     * - <a<br>
     * - </a>
     *
     */
    private FilterSettings linkExtractor = new FilterSettings();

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
        // Every page, including an empty one, gets this line in front, framed by the same "#*"
        // marker that the replacements insert. The key it names is only displayed text; nothing in
        // this class handles it.
        return "#*Ctrl+T : lance le navigateur internet sur le site HandicapZero pour recevoir l'édition adaptée#*"+content;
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
