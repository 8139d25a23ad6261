/*
 * Lists the stops of one bus line as document items. setUrls stores the line id, upper-cased and
 * trimmed, when exactly one value is given. parsePage requires a <strong> element and reads the
 * labels that follow two "Destination >" markers, then walks every <option> block. A "#" value
 * switches the direction label from the first terminus to the second, and each other option adds a
 * label item and a value item. The document is rendered under a title built from lineId and both
 * labels, and any missing marker returns the not-found message instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * RTM - recherche des arrêts d'une ligne de bus
 */
public final class RtmLineSearch extends AbstractLocaliser implements Localizable {

	private static final long serialVersionUID = 1L;

	/**
	 * Description de l'origine de données
	 */
	private SourceInfo descriptor;

	private Context source;
	
	/**
	 * Référence de la ligne
	 */
	private String lineId;

	private ContentFilter blockMarkers;

	private Excludes headerMarkers;

	private HeadingFilter cellMarkers;

	private Banner resultFilter;

	private ErrorState output;

	private FilterSettings listSource;

	/**
	 * Constructeur 
	 */
	public RtmLineSearch() {
		// The fifth argument, "busrtmd", is the id given to RtmBusSchedule's descriptor.
		descriptor = new SourceInfo("busrtm", "RTMP - horaires bus", 
				null, null,
				"busrtmd");
		
		source = new Context("http://www.rtm.fr/horaires-en-temps-reel-1?ln=%1",				
			"x4", new String[] {"%1"});
		 
		lineId = "";

		blockMarkers = new ContentFilter(new String[] {"<h3>"}, new String[] {"#</select>"});

		headerMarkers = new Excludes();

		cellMarkers = new HeadingFilter();

		// A ResultList is stored in the Banner field, and both parsePage and getOptionsLabel reset
		// its header.
		resultFilter = new ResultList();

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
	 * Réinitialise le résultat et retourne le message d'erreur
	 */
	private String getOptionsLabel()
	{
		// Clearing both fields means a failed parse leaves no source label and an empty header,
		// whatever an earlier page set.
		output.sourceLabel = null;
		resultFilter.header = "";
		return this.getMessage("error.ligneNotFound");
	}
	
	@Override
	public final String parsePage(final String content) {

		int indexOpen, indexClose;
		
		/*
		 *  Ligne
		 */
		if ((indexOpen = content.indexOf("<strong>")) == -1) {
			return this.getOptionsLabel();
		}
		indexOpen += 8;
		if ((indexClose = content.indexOf("</strong>", indexOpen)) == -1) {
			return this.getOptionsLabel();
		}
		String line = content.substring(indexOpen, indexClose).trim();
		
		/*
		 *  option de départ
		 */
		if ((indexOpen = content.indexOf("Destination >", indexClose)) == -1) {
			return this.getOptionsLabel();
		}
		// +13 skips the thirteen characters of "Destination >". The second search below starts at
		// the first label's closing tag, so it finds the next such option.
		indexOpen += 13;
		if ((indexClose = content.indexOf("</option>", indexOpen)) == -1) {
			return this.getOptionsLabel();
		}
		String deptLabel = content.substring(indexOpen, indexClose).trim();
		
		/*
		 *  option d'arrivée
		 */
		if ((indexOpen = content.indexOf("Destination >", indexClose)) == -1) {
			return this.getOptionsLabel();
		}
		indexOpen += 13;
		if ((indexClose = content.indexOf("</option>", indexOpen)) == -1) {
			return this.getOptionsLabel();
		}
		String destLabel = content.substring(indexOpen, indexClose).trim();

		/*
		 *  stations
		 */
		String markers;
		
		HtmlCursor cursor = new HtmlCursor(content);
		
		cursor.addStart("<option");
		cursor.addEnd("</option>");
		
		// supprimer la balise de fin
		cursor.skipEndTag = true;
		
		// les balises repérés <option value="...">libellé</option>
		ArrayList<String> tags = cursor.collectBlocks();

		// marqueurs de fin des labels de station
		List<String> htmlMarkers = Arrays.asList("<", ">");
		
		resultFilter.header = "";
		
		String pivot = deptLabel;
		boolean isStart = true;
		
		for (int i = 0; i < tags.size(); i++) {
			String tag = tags.get(i);
			// sélection de la destination 
			String item = HtmlCursor.attribute(tag, "value");
			// Spaces become '+', so a value "Gare Nord" is stored as "Gare+Nord". Only a value
			// that is exactly "#" acts as a separator.
			markers = item.replace(" ", "+");
			if (markers.equals("#"))
			{
				// For values "#", "A", "B", "#", "C", the first "#" changes nothing, A and B point
				// to deptLabel, and C and every later stop point to destLabel.
				if (isStart) {
					// premier séparateur ignoré
					isStart = false;
				}
				else {
					// les arrêts suivants vont vers le terminus de retour
					pivot = destLabel;
				}
			}
			else				
			{
				// recherche le label entre les balises
				String labels = removeSections(tag, htmlMarkers);
				// Items are added in pairs: the display label with its direction first, then the
				// encoded value. removeSections is given "<" and ">" to reduce the tag to its
				// label.
				this.addDocumentItem(labels + ", vers " + pivot);
				this.addDocumentItem(markers);
			}		
		}
		
		// With lineId "B2" and labels "Gare" and "Port", the title is "Ligne B2 Gare - Port".
		// lineId keeps its last value, or "", unless setUrls got exactly one value.
		return this.renderDocument(String.format("Ligne %s %s - %s", lineId, deptLabel, destLabel));
	}

	@Override
	/**
	 * Modifie les paramètres du source.  
	 * Suppose que le paramètre 1 est l'id de la ligne.
	 */
	public final void setUrls(String[] values) throws ExpectedValuesException {
		// change l'identifiant de  ligne
		if (values.length == 1) {
			// A value " b2 " becomes "B2" and is written back into the caller's array, so later
			// users of that array see the normalized id. With any other count, lineId keeps its
			// previous value.
			lineId = values[0].toUpperCase().trim();
			values[0] = lineId;
		}
		super.setUrls(values);
	}

	@Override
	public final String getUrl() {
		return source.getUrl();
	}
}
