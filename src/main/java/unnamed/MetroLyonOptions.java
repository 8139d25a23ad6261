package unnamed;

/**
 * Accès aux options de route pour la ville de Lyon
 */
public final class MetroLyonOptions extends MetroConnexionBase implements Localizable  {

	private static final long serialVersionUID = 1L;

	@Override
	public final void setUrls(final String[] values) throws ExpectedValuesException {

		// Only the id changes before delegating. The URL keeps the base value.
		descriptor.id = "mcld";
				
		super.setUrls(values);
	}
}
