/*
 * Describes a route search source and rewrites its fetched page. The constructor builds the
 * descriptor, a request context with two station parameters and three fixed key=value pairs, block
 * markers, skip and replacement lists, an empty banner, an error state and empty link filters, and
 * the getters return those same objects. parsePage collects the page's links that pass the
 * cursor's filters and inserts one formatted entry per link after successive "##" markers. It then
 * removes sections with removeSections. It reads sourceUrls[0] and [1] from the superclass, so at
 * least two entries must be set before it runs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * metro-connexion.org - Paris
 */
public class MetroParisSchedule extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-visible: MetroLyonSchedule, in the same package, overwrites descriptor.id and the
	 * source URL before delegating its setUrls here.
	 */
	SourceInfo descriptor;
	
	Context source;

	private ContentFilter blockMarkers;

	private Excludes headerMarkers;

	private HeadingFilter cellMarkers;

	private Banner resultFilter;

	private ErrorState output;

	private FilterSettings listSource;

	/**
	 * Constructeur 
	 */
	public MetroParisSchedule() {
		descriptor = new SourceInfo("mc", "metro-connexion.org, Paul MARTIN\n");

		source = new Context("http://www.metro-connexion.org/index.php?ville=paris"
				, "x3"
				, new String[] {"sta_dep","sta_arr"
							,"rechercher=Rechercher"
							,"module=commun","action=rechercher"
							} 
		);

		blockMarkers = new ContentFilter(new String[] {"<div id=\"main", "<h1>"}, new String[] {"<div id=\"footer"});

		headerMarkers = new Excludes(new String[] {"<td><a", "</a>"});

		cellMarkers = new HeadingFilter(new String[] {"<h2", "#*<h2", "<br", "#*<br", "/h2>", "/h2>#*"}, new String[] {"<h2>"});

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
	 * Aucun préambule pour ce site
	 */
	@Override
	public final String getPreamble(String content) {
		return "";
	}

	/**
	 * Insère après chaque marqueur "##" un lien de détail vers la page du parcours
	 */	
	@Override
	public final String parsePage(final String content) {

		StringBuffer buffer = new StringBuffer(content);

		String acr;
		String url;
		int startMarker=0;
		Link pageLink;
		
		HtmlCursor cursor = new HtmlCursor(content);
		
		cursor.addStart("<a");
		cursor.addEnd("/a>");
		// skip end tag
		cursor.skipEndTag = true;
		// Matches are filtered against the two required items set here, and skipEndTag drops the
		// end tag from each match.
		cursor.requiredItems = new ArrayList<String>(2); 
		cursor.requiredItems.add("=court");
		cursor.requiredItems.add("=detail");

		// trouver les liens
		ArrayList<Link> links = cursor.collectMatches();
		
		// The i-th link is paired with the i-th "##" marker. With links L1, L2 and markers at 10
		// and 40, L1's entry goes at 12, and the search for L2 resumes from 12, finding the second
		// marker shifted by L1's inserted length.
		for (int i = 0; i < links.size(); i++){
			pageLink = links.get(i);
			url = pageLink.url; 
			acr = "#dl {%s %u!!%0!!%1}";
			acr = acr.replace("%s", this.descriptor.getLabel());
			acr += "#*Pour la description des changements, pressez Ctrl+Entrer#*";
			acr = acr.replace("%u", url);
			String[] Q = super.sourceUrls;
			// insérer le site et les coordonnées et la requête
			acr = acr.replace("%0", Q[0]);
			acr = acr.replace("%1", Q[1]);
			// Once a search fails, startMarker stays -1 and the guard skips every later link.
			// Without it, indexOf would be called with -1 and would search again from the start of
			// the buffer.
			if (startMarker != -1 && (startMarker = buffer.indexOf("##", startMarker)) != -1) {
				startMarker += 2;
				buffer.insert(startMarker, acr);
			}
		}
		
		acr = buffer.toString();
		// Supprimer les listes de corespondances
		List<String> remove = new ArrayList(1);
		remove.add("<p><span>Correspondance ");
		remove.add("</div>");
		// This runs on the rewritten text, so the inserted entries are already in place when the
		// two listed markers are used to remove sections.
		acr = this.removeSections(acr, remove);
		return acr;

	}
}
