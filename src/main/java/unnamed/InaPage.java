/*
 * Configures a list source for one site's video pages from five link pattern groups, an encoded
 * search URL, title markers and an identity. The instance initializer wires all of these into
 * inherited fields after the fields above have been initialized.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source pour les pages video Ina.fr
 */
public final class InaPage extends SecondaryBoundsListSource implements Serializable {

	private static final long serialVersionUID = 1L;

	private FilterSettings patterns = new FilterSettings(
			new String[]{"0x93EACB"},
			new String[]{"0xB5CA2E1D"},
			new String[]{"0xBCDEF0C9264D6241ABD9"},
			new String[]{"0x1E2653665D", "0x244E608AA1CC", "0x2095AADAFE073152", "0x7888A7CAEA0E2544", "0x9472D9EE072E536687"},
			new String[]{"0x264D6241ABD9"}
	) ;

	private String encodedData = "0x8BB9DBF9D5EC0E789ABC85E00A2C466D8863CDFBCA30446295A8CFB809324C3E57758DFAD8E2102C96AEDBEEC0F020789ABC85E2092E0D6795";

	/**
	 * Entries alternate a markup token or site suffix with an empty string; the whole six-entry
	 * array goes to the tag replacer unchanged.
	 */
	private HeadingFilter titleSuffix = new HeadingFilter(new String[]{
			"<b>", "", "</b>", "", "- Vidéo Ina.fr", ""
	});

	{
		super.linkExtractor.starts = patterns.getStarts();
		super.linkExtractor.ends = patterns.getEnds();
		super.linkExtractor.required = patterns.getRequired();
		super.linkExtractor.setExcludes(patterns.getExcludes());
		super.linkExtractor.optional = patterns.getOptional();
		// Duplicate links are dropped for this source.
		super.linkExtractor.dropDuplicates = true;

		searchRequest.setUrl(encodedData);

		super.tagReplacer.values = titleSuffix.values;

		super.sourceInfo.id = "0xB8C0";
		super.sourceInfo.label = "0x778CA9CCE8FA3048";
		super.sourceInfo.title = "0xA0C7EC";
	}
}
