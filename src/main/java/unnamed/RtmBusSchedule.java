/*
 * Describes a bus schedule source with a short base address, to which setUrls appends the first
 * value. The getters return the objects built once in the constructor. parsePage takes the stop
 * name from the second <strong> element and the destination from the third <td> cell after it. It
 * records "stop, destination" with sourceUrls[0] in the error state and returns the page
 * unchanged. When there is no second <strong>, nothing is recorded.
 */
package unnamed;

import java.util.List;

/**
 * RTM - horaires bus
 */
public final class RtmBusSchedule extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

	private static final String BASE_URL = "http://www.rtm.fr";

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
				SourceType.TYPE_FLASH.code, SourceType.SUBTYPE_NONE.code);
		
		source = new Context(BASE_URL, "x4", null, 1);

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
	 * Enregistre l'arrêt (second bloc <strong>) et la destination
	 * (troisième cellule qui suit) puis retourne le contenu inchangé.
	 */
	@Override
	public final String parsePage(final String content) {
		String[] values = super.sourceUrls;
		int indexOpen;
		int indexClose;
		String stop=null;
		String destination=null;

		if ((indexOpen = content.indexOf("<strong>")) == -1) {
			return content;
		}
		// Searching from one past the first match skips the first <strong> block, so the stop
		// comes from the second one.
		indexOpen = content.indexOf("<strong>", indexOpen + 1);
		indexClose = content.indexOf("</strong>", indexOpen);
		// The indexOpen check matters. When there is no second <strong>, indexClose was searched
		// from -1, which means from the start, and may still have been found.
		if (indexOpen != -1 && indexClose != -1)
		{
			// recherche l'arrêt de départ
			stop = content.substring(indexOpen + 8, indexClose);
			// Starts empty so that a stop without the three cells is still recorded, as "Gare, "
			// for stop Gare.
			destination = "";
			int firstCell, secondCell, thirdCell, cellEnd;
			// recherche la destination
			if ((firstCell = content.indexOf("<td>", indexClose)) != -1
					&& (secondCell = content.indexOf("<td>", firstCell + 1)) != -1
					&& (thirdCell = content.indexOf("<td>", secondCell + 1)) != -1
					&& (cellEnd = content.indexOf("</td>", thirdCell)) != -1) {
				// Each search starts one past the previous cell, so three distinct <td> tags are
				// found. The +5 drops the four-character tag plus one more character, so "<td>
				// Nord</td>" gives "Nord".
				destination = content.substring(thirdCell + 5, cellEnd);
			}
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
		// The line is appended to the base URL.
		if (values.length > 0) {
			url = BASE_URL;
			// The base has no trailing slash, so the first value is appended as is and has to
			// carry its own leading path separator: "/l1" follows the base directly.
			url += values[0];
			source.setUrl(url);
		}

		super.setUrls(values);
	}
	
	@Override
	public final String getUrl() {
		return source.getUrl();
	}
}
