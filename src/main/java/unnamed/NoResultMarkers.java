package unnamed;

/**
 * Result list whose not-found keywords are given.
 */
public class NoResultMarkers extends Banner {

    private static final long serialVersionUID = 1L;

    public NoResultMarkers(String[] pairs) {
        super(pairs);
        header = "Liste des résultats";
        message = "\nLa liste des résultats n'a pas été localisée";
    }
}
