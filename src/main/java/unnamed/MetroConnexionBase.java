package unnamed;

import java.util.List;

/**
 * Accès aux options de route sur une ville
 */
public class MetroConnexionBase extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private so that MetroLyonOptions can change the id.
	 */
	SourceInfo descriptor;

	private Context source;

	private ContentFilter blockMarkers;

	private Excludes headerMarkers;

	private HeadingFilter cellMarkers;

	private Banner resultFilter;

	private ErrorState output;

	private FilterSettings listSource;

	/**
	 * Constructeur 
	 */
	public MetroConnexionBase() {
		descriptor = new SourceInfo("mcd", "metro-connexion.org, Paul MARTIN\n",
				SourceType.TYPE_TEXT_LIST.value);

		source = new Context("http://www.metro-connexion.org/%1", 
				"x4", new String[] {"%1"});

		blockMarkers = new ContentFilter(new String[] {"<div id=\"main", "<h1>"}, 
				new String[] {"<h2>Options</h2>", "<div id=\"footer\""});

		headerMarkers = new Excludes(new String[] {"<a", "</a>"});

		cellMarkers = new HeadingFilter(new String[] {"<h2", "#*#*<h2", "<br", "#*<br", "/h2>", "/h2>#*"}, new String[] {"<h2>"});

		resultFilter = new Banner();

		output = new ErrorState();

		listSource = new FilterSettings();
	}

	@Override
	public final String getBaseUrl() {
		return source.getUrl();
	}

	@Override
	public final SourceInfo getDescriptor() {
		return descriptor;
	}

	@Override
	public final Context getSource() {
		return source;
	}

	@Override
	public final ContentFilter getBlockMarkers() {
		return blockMarkers;
	}

	@Override
	public final List getHeaderMarkers() {
		return headerMarkers.markers;
	}

	@Override
	public final List getCellMarkers() {
		return cellMarkers.markers;
	}

	@Override
	public final Banner getResultFilter() {
		return resultFilter;
	}

	@Override
	public final ErrorState getOutput() {
		return output;
	}

	@Override
	public final FilterSettings getListSource() {
		return listSource;
	}

	@Override
	public final List getParameters() {
		return source.parameters;
	}

	@Override
	public final String getRequestFormat() {
		return source.requestFormat;
	}

	@Override
	public final List getResultMarkers() {
		return resultFilter.markers;
	}

	@Override
	public final int getRequestMethod() {
		return source.requestMethod;
	}

	@Override
	public final String getOutputText() {
		return output.getText();
	}

	@Override
	public final List getIncludeFilters() {
		return listSource.getIncludes();
	}

	@Override
	public final List getExcludeFilters() {
		return listSource.getExcludes();
	}

	@Override
	public final List getReplaceFilters() {
		return listSource.getReplacements();
	}

	@Override
	public final List getSeparatorFilters() {
		return listSource.getSeparators();
	}

	/**
	 * ajoute une liens vers la page précédente
	 */	
	@Override
	public final String processContent(final String content) {

		StringBuffer buffer = new StringBuffer(content);
		String acr;
		int indexOpen;

		// Placeholders: %s is the source label, %0 and %1 the second and third source values.
		acr = "#ul {%s %0!!%1}";
		acr = acr.replace("%s", this.descriptor.getLabel());
		acr += "Pour revenir au parcours, pressez Ctrl+Entrer#*";

		// Uses values 1 and 2, not 0, so at least three source values are required.
		String[] Q = super.sourceUrls;
		// insérer le site et les coordonnées et la requête
		acr = acr.replace("%0", Q[1]);
		acr = acr.replace("%1", Q[2]);

		// insérer les liens après chaque marqueur "##"
		indexOpen = 0;
		// Every "##" gets the link. The search resumes at the start of the inserted text, so that
		// text must contain no "##", or it would be matched again.
		while ((indexOpen = buffer.indexOf("##", indexOpen)) != -1) {
			indexOpen += 2;
			buffer.insert(indexOpen, acr);
		}

		return buffer.toString();
	}

}
