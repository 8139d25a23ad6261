package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Implémentation de la page de recherche kelmed de Biogaran
 */
public final class BiogaranKelmedSource extends AbstractLocaliser implements Localizable {
    private static final long serialVersionUID = 1L;

    private SourceInfo sourceInfo = new SourceInfo("mb","Biogaran");
    
    /**
     * Request key "x2" with the single parameter "medic". The last two arguments give request
     * method 0 and the ISO-8859-1 page encoding.
     */
    private Context searchRequest = new Context(
        "http://www.biogaran.fr/kelmed/moteur/", "x2", new String[] {"medic"}, 
        0, "ISO-8859-1");

    private String defaultKeyword = "medic";

    private ContentFilter contentBounds = new ContentFilter
        (
        new String[]{"<body"},                                                                   
        new String[]{"/body>"}
        );

    private Excludes skipList=new Excludes(
            new String[] {
                             "[modifier mes crit\u00e8res]","",
                             "Imprimer","",
                            }); 
    
    /**
     * Old/new pairs: every "<span" gets a newline in front, and "<br />" becomes a newline.
     */
    private HeadingFilter tagReplacer = new HeadingFilter
        (
            new String[] {"<span","\n<span","<br />","\n"}
    );

    private Banner notFoundDetector = new Banner(
        new String[] {"dicament dont vous venez de saisir",
            "Le m\u00e9dicament dont vous venez de saisir le nom n'a pas d'\u00e9quivallent g\u00e9n\u00e9rique répertori\u00e9 dans notre base, \u00e0 ce jour"}
    );

    private ErrorState resultFormatter = new ErrorState();
    
    /**
     * Built by setUrls and put in front of every choice line by filterPage. It stays empty until
     * setUrls runs.
     */
    private String pendingArguments = "";
    
    private String multiChoiceMessage = "\n*\nPlusieurs choix possibles, utilisez La touche Entrer sur le votre choix\n*\n";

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
        // Three page shapes are told apart by fixed French phrases. If none matches, the content
        // is returned unchanged.
        int pos;
        if ((pos = content.indexOf("Il existe de"))!=-1) {
            // pos is reused here. When the heading is absent, the cut falls back to the "Il existe
            // de" phrase.
            if ((pos = content.indexOf("Votre recherche Kelmed")) == -1) {
                pos = content.indexOf("Il existe de");
            }
            content = "\n"+content.substring(pos);
        }
        else {
            // A "<select" tag or the phrase "existe plusieurs" marks a page offering several
            // choices.
            pos = content.indexOf("<select");
            if (pos == -1) {
                pos = content.indexOf("existe plusieurs");
            }
            if (pos != -1) {
                // Cuts at the last "<select". When only the phrase matched and there is no select,
                // the whole page is parsed.
                if ((pos = content.lastIndexOf("<select")) != -1) {
                    content = content.substring(pos);
                }
                // The parsed list must hold at least one entry. The first is kept as the request
                // name, and the rest are read as label/value pairs.
                List<String> options = OptionParser.parseOptions(content);
                content = multiChoiceMessage;
                // Set here and never cleared by this class, so it stays "mb" for later pages.
                resultFormatter.sourceLabel = "mb";
                boolean tabulate = false;
                String request = options.get(0);
                // From index 1, entries alternate between a label line and a choice line. A value
                // shorter than two characters gives a "*" line instead. Example: pendingArguments
                // "medic!!dol!!" with options ["sel", "Doliprane", "12"] adds "\nDoliprane" then
                // "\nmedic!!dol!!sel!!#12".
                for(int i=1;i<options.size();i++) {
                    if (tabulate) {
                        if (options.get(i).length()<2) {
                            content += "\n*";
                        }
                        else{
                            content += ("\n"+pendingArguments+request+"!!#"+options.get(i));
                        }
                        tabulate=!tabulate;
                    }
                    else {
                        content += ("\n"+options.get(i));
                        tabulate=!tabulate;
                    }
                }
            }
            else {
                // When neither marker is found, only the unknown-name page is rewritten, to a
                // fixed message.
                String search = "Le nom que vous venez de saisir ";
                pos = content.indexOf(search);
                if (pos != -1) {
                    content = "\nLe nom que vous venez de saisir n'est pas reconnu, vérifiez l'orthographe";
                }
            }
        }
        return content;
    }
    /**
     * Modifie les paramètres de requéte de la recherche
     */
    @Override
    public final void setUrls(String[] urls) throws ExpectedValuesException
    {
        // Reset first so that arguments from a previous search never carry over.
        pendingArguments = "";
        if (urls.length>0) {
            // A single argument is preceded by the default keyword. {"dol"} gives "medic!!dol!!",
            // {"a","b"} gives "a!!b!!", and an empty array gives "".
            if (urls.length==1) {
                pendingArguments = defaultKeyword + "!!";
            }
            for(int i=0;i<urls.length;i++) {
                pendingArguments += (urls[i]+"!!");
            }
        }
        super.setUrls(urls);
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
