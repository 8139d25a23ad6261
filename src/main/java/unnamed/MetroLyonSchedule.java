package unnamed;

/**
 * metro-connexion.org - Lyon
 */
public final class MetroLyonSchedule extends MetroParisSchedule {

	private static final long serialVersionUID = 1L; 

	/**
	 * Modifie l'url du source pour la ville de Lyon.
	 * @param values une liste de paramètres concernant la requête vers le 
	 * site mettre à jour
	 */
	@Override
	public final void setUrls(final String[] values) throws ExpectedValuesException {

		// The Lyon URL and id are set before delegating, so the parent works with them.
		source.setUrl("http://www.metro-connexion.org/index.php?ville=lyon");
		descriptor.id = "mcl";
		super.setUrls(values);
	}
}
