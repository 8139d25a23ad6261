/*
 * Describes one route-options page source and turns its fetched page into annotated text. The
 * constructor fixes every setting once: a descriptor, a request context whose URL template carries
 * a single %1 placeholder listed in its params, block markers, skip and replacement lists, an
 * empty banner, an error state and empty link filters. The getters hand these same objects to the
 * inherited machinery. parsePage reads the inherited sourceUrls array, which must then hold at
 * least three entries, and splices a formatted entry after every "##" marker.
 */
package unnamed;

import java.util.List;

/**
 * Accès aux options de route sur une ville
 */
public class MetroConnexionBase extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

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
				SourceType.TYPE_TEXT_LIST.code);

		source = new Context("http://www.metro-connexion.org/%1", 
				"x4", new String[] {"%1"});

		blockMarkers = new ContentFilter(new String[] {"<div id=\"main", "<h1>"}, 
				new String[] {"<h2>Options</h2>", "<div id=\"footer\""});

		headerMarkers = new Excludes(new String[] {"<a", "</a>"});

		// Each pattern is followed by itself with "#*" added before or after it, and the second
		// array holds only "<h2>". The Paris source uses the same layout but with a single "#*"
		// before "<h2".
		cellMarkers = new HeadingFilter(new String[] {"<h2", "#*#*<h2", "<br", "#*<br", "/h2>", "/h2>#*"}, new String[] {"<h2>"});

		resultFilter = new Banner();

		output = new ErrorState();

		listSource = new FilterSettings();
	}

	@Override
	public final String getUrl() {
		return source.getUrl();
	}

	@Override
	public final SourceInfo getSourceInfo() {
		return descriptor;
	}

	@Override
	public final Context getPager() {
		return source;
	}

	@Override
	public final ContentFilter getContentFilter() {
		return blockMarkers;
	}

	@Override
	public final List getSkipPatterns() {
		return headerMarkers.values;
	}

	@Override
	public final List getReplacements() {
		return cellMarkers.values;
	}

	@Override
	public final Banner getMessageSet() {
		return resultFilter;
	}

	@Override
	public final ErrorState getSorter() {
		return output;
	}

	@Override
	public final FilterSettings getItemFilters() {
		return listSource;
	}

	@Override
	public final List getParams() {
		return source.params;
	}

	@Override
	public final String getRequestKey() {
		return source.key;
	}

	@Override
	public final List getNotFoundPatterns() {
		return resultFilter.entries;
	}

	@Override
	public final int getRequestMethod() {
		return source.method;
	}

	@Override
	public final String getFormatPrefix() {
		return output.getText();
	}

	@Override
	public final List getLinkStarts() {
		return listSource.getStarts();
	}

	@Override
	public final List getLinkEnds() {
		return listSource.getEnds();
	}

	@Override
	public final List getLinkSkips() {
		return listSource.getRequired();
	}

	@Override
	public final List getLinkExcludes() {
		return listSource.getOptional();
	}

	/**
	 * ajoute une liens vers la page précédente
	 */	
	@Override
	public final String parsePage(final String content) {

		StringBuffer buffer = new StringBuffer(content);
		String acr;
		int indexOpen;

		// With label L, sourceUrls[1] = "a" and sourceUrls[2] = "b", the text becomes "#ul {L
		// a!!b}" followed by the Ctrl+Entrer hint and "#*".
		acr = "#ul {%s %0!!%1}";
		acr = acr.replace("%s", this.descriptor.getLabel());
		acr += "Pour revenir au parcours, pressez Ctrl+Entrer#*";

		String[] Q = super.sourceUrls;
		// insérer le site et les coordonnées et la requête
		acr = acr.replace("%0", Q[1]);
		acr = acr.replace("%1", Q[2]);

		// insérer les liens après chaque marqueur "##"
		indexOpen = 0;
		// Every marker gets the same text. A marker at index 10 gets it inserted at 12, and the
		// next search starts from there.
		while ((indexOpen = buffer.indexOf("##", indexOpen)) != -1) {
			indexOpen += 2;
			buffer.insert(indexOpen, acr);
		}

		return buffer.toString();
	}

}
