/*
 * Configures a list source for one site's web pages, in the same way as the video page sources:
 * link-extractor patterns, an encoded search URL, title markers and an identity are all assigned
 * in the instance initializer. Field initializers run first, so the block must stay below them.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source pour les pages web Deezer
 */
public final class DeezerPage extends SecondaryBoundsListSource implements Serializable {

	private static final long serialVersionUID = 1L;

	private FilterSettings patterns = new FilterSettings(
			new String[]{"0x93EACB"},
			new String[]{"0xB5CA2E1D"},
			new String[]{"0x34567841A9CCEE1522512F86A4C4"},
			new String[]{"0x1E2653665D", "0x244E608AA1CC", "0x2095AADAFE073152", "0x7888A7CAEA0E2544", "0x9472D9EE072E536687"},
			new String[]{"0xA9CCEE1522512F86A4C4"}
	) ;

	private String encodedData = "0x033153715D6486F012340D6882A4CEE500EB457342B8CCEA1D20473081BAC4B6DFFD0572506A98A41E2653664878A8F012340D6588AAD1EE1DEB426080";

	private HeadingFilter titleSuffix = new HeadingFilter(new String[]{
			"<b>", "", "</b>", "", "- Ecoute gratuite sur Deezer", ""
	});

	{

		super.linkExtractor.starts = patterns.getStarts();
		super.linkExtractor.ends = patterns.getEnds();
		super.linkExtractor.required = patterns.getRequired();
		super.linkExtractor.setExcludes(patterns.getExcludes());
		super.linkExtractor.optional = patterns.getOptional();
		// With this flag set, repeated links are dropped instead of being kept.
		super.linkExtractor.dropDuplicates = true;

		searchRequest.setUrl(encodedData);

		super.tagReplacer.values = titleSuffix.values;

		super.sourceInfo.id = "0xDAF302";
		super.sourceInfo.label = "0xDAF30F";
		super.sourceInfo.title = "0x0144669DAAD9";
	}
}
