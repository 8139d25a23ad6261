/*
 * Describes a bus stop schedule source whose URL is the fixed base followed by the line value.
 * setUrls appends the first value to the base before passing the array up. The getters return the
 * objects built once in the constructor. parsePage reads the stop name and direction from the page
 * and records them in the error state together with sourceUrls[0], then returns the page
 * unchanged.
 */
package unnamed;

import java.util.List;

/**
 * RATP - horaires bus
 */
public final class RatpStopSchedule extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

	private static final String BASE_URL = "http://www.ratp.fr/horaires/fr/ratp/bus/prochains_passages/PP/";

	private SourceInfo descriptor;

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
	public RatpStopSchedule() {
		descriptor = new SourceInfo("busratpd", "RATP - horaires bus\n", SourceType.TYPE_FLASH.code, SourceType.SUBTYPE_NONE.code);
		// The request settings carry the charset name iso-8859-1 and no placeholder list, because
		// setUrls builds the full URL itself.
		source = new Context(BASE_URL,
			"x4", null, 0, "iso-8859-1");

		blockMarkers = new ContentFilter(new String[] {"<div class=\"line_details"}, new String[] {"</table>"});

		headerMarkers = new Excludes(new String[] {"<th ", "</th>"});

		cellMarkers = new HeadingFilter(new String[] {"<td>", "<td> "});

		resultFilter = new Banner(new String[] {
			"Votre demande n", "Cet arr\u00eat n'existe pas.",
			"Choisissez votre ligne", "Cet arr\u00eat n'existe pas."});

		output = new ErrorState();

		listSource = new FilterSettings();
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

	@Override
	public final String getUrl() {
		return source.getUrl();
	}

	@Override
	public final String parsePage(final String content) {

		String[] values = super.sourceUrls;
		String stop = null;
		String destination = null;
		int indexOpen;
		int indexClose;

		// The stop is the text between the first "<span>" and the first "</span>" in the page. The
		// +6 skips the six characters of "<span>".
		if ((indexOpen = content.indexOf("<span>")) != -1
			&& (indexClose = content.indexOf("</span>")) != -1) {

			// recherche l'arrêt de départ
			stop = content.substring(indexOpen + 6, indexClose);

			// The direction search begins at the stop's closing tag, and +12 skips the twelve
			// characters of "Direction : ". For "<span>Gare</span> ... Direction : Nord</span>"
			// the record holds "Gare, Nord".
			if ((indexOpen = content.indexOf("Direction : ", indexClose)) != -1
				&& (indexClose = content.indexOf("</span>", indexOpen)) != -1) {

				// recherche la destination
				destination = content.substring(indexOpen + 12, indexClose);
				// A record is made only when both parts are found, and values[0] must then exist.
				// In every case the content is returned as it came in.
				output.record("busratpd", stop + ", " + destination, values[0]);
			}
		}
		return content;
	}

	@Override
	/**
	 * Modifie l'url du source.  
	 * Suppose que la ligne est le premier paramètre et construit l'url à partir de la base.
	 */
	public final void setUrls(String[] values) throws ExpectedValuesException {

		String url;
		// The line is appended to the base URL. An empty array leaves the URL alone but is still
		// passed up.
		if (values.length > 0) {
			// The base ends with a slash, so a line value "42" yields the base followed directly
			// by 42.
			url = BASE_URL;
			url += values[0];
			source.setUrl(url);
		}

		super.setUrls(values);
	}
}
