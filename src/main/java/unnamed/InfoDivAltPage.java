/*
 * Configures a generic list source that bounds its content twice: contentBounds marks a block
 * region and secondaryContentBounds a second region inside it, while the link extractor gets only
 * start and end patterns. All values come from the fields above and are copied in the instance
 * initializer. Its id matches the alternate user-list source's id.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source pour les pages web génériques
 */
public final class InfoDivAltPage extends SecondaryBoundsListSource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The three null groups are never read, because the initializer copies only starts and ends.
	 */
	private FilterSettings patterns = new FilterSettings(
		new String[]{"0x71C8"},
		new String[]{"0xB5CA2E1D"},
		null,
		null,
		null
	) ;

	private String encodedData = "0x6997B9D7B3CAEC56789A63D7E20E2E516541ABD9A80E2E53668AA4D9E200300E7488A1CCEC1F264E6F4FA9CCEF0C324B754FB8CAA703314C6D52B5D9EE012B103E88A3CAFE0430486F8898CCE50020536A82A38DFC1F2E517550758DFC15FA153149BBC0EE12FA1F";

	private HeadingFilter infoBlockTitle = new HeadingFilter(new String[]{
		"<div class=\"info\">", "#*"
	});

	/**
	 * One start pattern and two end patterns delimit the primary content region.
	 */
	private ContentFilter blockPatterns = new ContentFilter(
		new String[]{"0x93ED04330F648FA6DAFCD819017195A4CBFE0E314B6A96B9C0E702"},
		new String[]{"0xC10C32532187AA87F90C2444", "0x71C3E2CB204B6296B894D5CD3D407388A3DB"}
	);

	/**
	 * This is the same start/end pair the user-list sources use as their content bounds.
	 */
	private ContentFilter linkPatterns = new ContentFilter(
			new String[]{"0x93E1DC"},
			new String[]{"0xACD72512"}
	);


	{
		super.linkExtractor.starts = patterns.getStarts();
		super.linkExtractor.ends = patterns.getEnds();

		searchRequest.setUrl(encodedData);

		super.tagReplacer.values = infoBlockTitle.values;

		super.contentBounds.starts = blockPatterns.getStarts();
		super.contentBounds.ends = blockPatterns.getEnds();
		super.secondaryContentBounds.starts = linkPatterns.getStarts();
		super.secondaryContentBounds.ends = linkPatterns.getEnds();

		super.sourceInfo.id = "0x3D486484B797";
		super.sourceInfo.label = "0x3D486484B7CB";
		super.sourceInfo.title = "0xD904204073876187E50CED52EA8FAACAFD042C4D2187BA87E60A2652";
	}
}
