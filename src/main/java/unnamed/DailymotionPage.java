/*
 * Configures a list source for one site's video pages. The instance initializer fills the
 * inherited link extractor from five pattern groups, sets the search request's URL to an encoded
 * string, hands title markers to the tag replacer and sets the source identity. Java runs the
 * field initializers above before the block, so the block can read them.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source pour les pages video Dailymotion
 */
public final class DailymotionPage extends SecondaryBoundsListSource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The five groups are, in constructor order, starts, ends, required, excludes (three entries)
	 * and optional, matching the getters read below.
	 */
	private FilterSettings patterns = new FilterSettings(
			new String[]{"0x93EACB"},
			new String[]{"0xB5CA2E1D"},
			new String[]{"0xDEF012EB43628CA1D0E60A3148608163CAE808"},
			new String[]{"0x2095AADAFE073152", "0x7888A7CAEA0E2544", "0x9472D9EE072E536687"},
			new String[]{"0x43628CA1D0E60A3148608163CAE808"}
	);

	private String encodedData = "0xCFFD1F3D192042BCDEF0C9244E608AA1CCA7013F0E7488A6D9EC03FC4D7680729BB9C13E1C6584AEC3F2082C536A82A382AEDC";

	private HeadingFilter titleSuffix = new HeadingFilter(new String[]{
			"<b>", "", "</b>", "", "- Dailymotion", ""
	});

	{
		super.linkExtractor.starts = patterns.getStarts();
		super.linkExtractor.ends = patterns.getEnds();
		super.linkExtractor.required = patterns.getRequired();
		super.linkExtractor.setExcludes(patterns.getExcludes());
		// dropDuplicates is not set here, so it keeps whatever value the parent gives it, unlike
		// the other list sources below.
		super.linkExtractor.optional = patterns.getOptional();

		searchRequest.setUrl(encodedData);

		super.tagReplacer.values = titleSuffix.values;

		super.sourceInfo.id = "0xB8CB";
		super.sourceInfo.label = "0x778CA9CCE8FA3043";
		super.sourceInfo.title = "0xABEA0429586E82B9C0E809";
	}
}
