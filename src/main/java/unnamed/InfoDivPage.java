/*
 * Configures a generic list source with two levels of content bounds, a block region and then an
 * inner region, and a link extractor with start, end and required patterns. It follows the same
 * layout as the alternate generic source but uses a different start marker, search URL and
 * identity; its id matches the user-list source's id.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source pour les pages web génériques
 */
public final class InfoDivPage extends SecondaryBoundsListSource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the alternate source, this one sets a required pattern and copies it; excludes and
	 * optional stay null and are never read.
	 */
	private FilterSettings patterns = new FilterSettings(
		new String[]{"0x71C8"},
		new String[]{"0xB5CA2E1D"},
		new String[]{"0x64D7FB0A21546A97B886"},
		null,
		null
	) ;

	private String encodedData = "0xCFFD1F3D192042BCDEF0C93D486484B7CBA7013F0E7388A8CFEE1D20476652B694AEDC";

	private HeadingFilter infoBlockTitle = new HeadingFilter(new String[]{
			"<div class=\"info\">", "#*"
	});

	/**
	 * Only the start pattern differs from the alternate source; both end patterns are the same.
	 */
	private ContentFilter blockPatterns = new ContentFilter(
			new String[]{"0x3D96B5C8E7CB204B6296B894D5CD3F447498A1DBD8092F51"},
			new String[]{"0xC10C32532187AA87F90C2444", "0x71C3E2CB204B6296B894D5CD3D407388A3DB"}
	);

	private ContentFilter linkPatterns = new ContentFilter(
			new String[]{"0x93E1DC"},
			new String[]{"0xACD72512"}
	);


	{
		super.linkExtractor.starts = patterns.getStarts();
		super.linkExtractor.ends = patterns.getEnds();
		super.linkExtractor.required = patterns.getRequired();

		searchRequest.setUrl(encodedData);

		super.tagReplacer.values = infoBlockTitle.values;

		super.contentBounds.starts = blockPatterns.getStarts();
		super.contentBounds.ends = blockPatterns.getEnds();
		super.secondaryContentBounds.starts = linkPatterns.getStarts();
		super.secondaryContentBounds.ends = linkPatterns.getEnds();

		super.sourceInfo.id = "0x1B26426295";
		super.sourceInfo.label = "0x3D486484B7CB";
		super.sourceInfo.title = "0x1D486484B7CB";
	}
}
