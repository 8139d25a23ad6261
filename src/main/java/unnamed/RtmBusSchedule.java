package unnamed;

import java.util.List;

/**
 * RTM - horaires bus
 */
public final class RtmBusSchedule extends AbstractLocaliser implements Localizable {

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
	public RtmBusSchedule() {
		descriptor = new SourceInfo("busrtmd", "RTM - horaires bus\n", 
				SourceType.TYPE_FLASH.value, SourceType.SUBTYPE_NONE.value);
		
		source = new Context("http://www.rtm.fr", "x4", null, 1);

		blockMarkers = new ContentFilter(new String[] {"<h1"}, new String[] {"</table>"});

		headerMarkers = new Excludes(new String[] {"<th>", "</th>", "<span", "</span>"});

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

	/**
	 * Enregistre l'arrêt (second bloc <strong>) et la destination
	 * (troisième cellule qui suit) puis retourne le contenu inchangé.
	 */
	@Override
	public final String processContent(final String content) {
		String[] values = super.sourceUrls;
		int indexOpen;
		int indexClose;
		String stop=null;
		String destination=null;

		if ((indexOpen = content.indexOf("<strong>")) == -1) {
			return content;
		}
		// The second "<strong>" holds the stop, and the search starts one past the first. If there
		// is none, indexOpen is -1, the next indexOf starts from 0, and the check below rejects
		// it.
		indexOpen = content.indexOf("<strong>", indexOpen + 1);
		indexClose = content.indexOf("</strong>", indexOpen);
		if (indexOpen != -1 && indexClose != -1)
		{
			// recherche l'arrêt de départ
			stop = content.substring(indexOpen + 8, indexClose);
			// Defaults to empty, so the stop is still recorded, as "stop, ", when the cells are
			// not found.
			destination = "";
			int firstCell, secondCell, thirdCell, cellEnd;
			// recherche la destination
			if ((firstCell = content.indexOf("<td>", indexClose)) != -1
					&& (secondCell = content.indexOf("<td>", firstCell + 1)) != -1
					&& (thirdCell = content.indexOf("<td>", secondCell + 1)) != -1
					&& (cellEnd = content.indexOf("</td>", thirdCell)) != -1) {
				// The offset of 5 is one past the 4-character "<td>", dropping the character that
				// follows the tag.
				destination = content.substring(thirdCell + 5, cellEnd);
			}
			// Needs at least one source value.
			output.record("busrtmd"
							, stop+", "+destination
							, values[0]);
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
		// The line is appended to the URL as it stands, so each call extends the current URL.
		if (values.length > 0) {
			url = source.getUrl();
			url += values[0];
			source.setUrl(url);
		}

		super.setUrls(values);
	}
	
	@Override
	public final String getBaseUrl() {
		return source.getUrl();
	}
}
