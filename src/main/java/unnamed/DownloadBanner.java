package unnamed;

/**
 * List of the episodes to listen to or download.
 */
public class DownloadBanner extends Banner {

    private static final long serialVersionUID = 1L;

    public DownloadBanner() {
        header = "Liste des émissions";
        message = "\nLa liste des émissions n'a pas été localisée";
    }
}
