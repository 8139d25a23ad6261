package unnamed;

import java.util.List;

/**
 * RATP - horaires bus
 */
public final class RatpBusSchedule2 extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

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
	public RatpBusSchedule2() {
		descriptor = new SourceInfo("busratpd", "RATP - horaires bus\n", SourceType.TYPE_FLASH.value, SourceType.SUBTYPE_NONE.value);
		source = new Context("http://www.ratp.fr/horaires/fr/ratp/bus/prochains_passages/PP/",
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

	@Override
	public final String getBaseUrl() {
		return source.getUrl();
	}

	@Override
	public final String processContent(final String content) {

		String[] values = super.sourceUrls;
		String stop = null;
		String destination = null;
		int indexOpen;
		int indexClose;

		// The stop is the text between the first "<span>" and the first "</span>"; 6 skips the
		// opening tag itself.
		if ((indexOpen = content.indexOf("<span>")) != -1
			&& (indexClose = content.indexOf("</span>")) != -1) {

			// recherche l'arrêt de départ
			stop = content.substring(indexOpen + 6, indexClose);

			// The direction is searched only after the stop's closing tag; 12 is the length of
			// "Direction : ". Nothing is recorded unless both the stop and the direction are
			// found.
			if ((indexOpen = content.indexOf("Direction : ", indexClose)) != -1
				&& (indexClose = content.indexOf("</span>", indexOpen)) != -1) {

				// recherche la destination
				destination = content.substring(indexOpen + 12, indexClose);
				// Needs at least one source value; values[0] is the line appended to the URL in
				// setUrls.
				output.record("busratpd", stop + ", " + destination, values[0]);
			}
		}
		// The page is returned unchanged whatever was found; this method only records the stop and
		// direction.
		return content;
	}

	@Override
	/**
	 * Modifie l'url du source.  
	 * Suppose que la ligne est le premier paramètre et construit l'url à partir de la base.
	 */
	public final void setUrls(String[] values) throws ExpectedValuesException {

		String url;
		// The line is appended to the URL as it stands, so each call extends the current URL. An
		// empty array leaves the URL alone but is still passed up.
		if (values.length > 0) {
			url = source.getUrl();
			url += values[0];
			source.setUrl(url);
		}

		super.setUrls(values);
	}
}
