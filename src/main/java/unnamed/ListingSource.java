/*
 * Configures an RSS podcast source in its constructor. The item filter takes its start, end and
 * exclude markers from listSettings, and the pager takes its entries and encoding from
 * metadataSettings. The inherited info then gets a fixed id, label and title. Both settings fields
 * are initialised before the constructor body runs, so their values are ready to be copied.
 */
package unnamed;

import java.io.Serializable;

public final class ListingSource extends RssPodcastSource
	implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * The constructor reads only the start, end and exclude arrays of this object.
	 */
	private FilterSettings listSettings = new FilterSettings(new String[]{
			"0xB503FF1D"}, new String[]{"0xB5CA2E1D"}, null,
		new String[]{"0x2080AAC4EB1D220E", "0x2093B7C6E300310E",
		"0xCA274E7695A3C8E50430536642", "0xCA294E6893"}, null);

	/**
	 * The constructor reads only the string array, which becomes the pager's entries, and the
	 * encoding.
	 */
	private Context metadataSettings = new Context("", "x9", null, 0, null, new String[]{
			"0x255375937F86A81234562F8BBAC4EA0926536641ABD9",
			"0x4243A1C8A9F02B44",
			"0x6997B9D7B3CAEC56789A63CFFE082E4D6A97AA85EF1DEC5F608FAEDBE21C3244",
			"0x73A4C3E21F26507688",
			"0x6997B9D7B3CAEC56789A63CFFE082E4D6A97AA85EF1DEC526086AE8CCCDEE2203A976AAABCC00E18",
			"0x326086AE40FD84",
			"0x8BB9DBF9D5EC0E789ABC85E1102A406F8CB9CCA7013F0E7482A8C0EA07EA446482",
			"0x98C6EC042E4B210CA8C6",
			"0x255375937F86A81234562F8BBAC4EA0926536641ABD9A80E324B7598B7CC",
			"0x66BAC3FD103F442188B987FC0C334E6A95", "0x033153715D6486F012340D6998A2C8E70431442F89B786FC1B2C517596",
			"0x105F6095B9DA",
			"0xE11F315F3B4264DEF012EB477680A6C5E21F220D679564C4E8092144",
			"0xE82C4D6588",
			"0xE11F315F3B4264DEF012EB477680A6C5E21F220D679564CCE71126516081A3CCE6002B53",
			"0x3F6D84A34FFD00",
			"0x8BB9DBF9D5EC0E789ABC85E1102A406F8CB9CCA7013F0E7398A7D9E21C32447442B5D9EA1F26507688",
			"0x5195A6DBE21C3244",
			"0x8BB9DBF9D5EC0E789ABC85E1102A406F8CB9CCA7013F0E7398A7D9E21C32447442AAC5A60F22416297",
			"0x468165CB620D2E53"});

	public ListingSource()
	{
		this.itemFilters.ends = this.listSettings.getEnds();

		this.itemFilters.starts = this.listSettings.getStarts();

		// Excludes are passed through a setter, while starts and ends are assigned to the fields
		// directly.
		this.itemFilters.setExcludes(this.listSettings.getExcludes());

		// The pager takes its entries and encoding from metadataSettings, not from listSettings.
		this.pager.setEntries(this.metadataSettings.getEntries());

		this.pager.encoding = this.metadataSettings.encoding;

		this.info.id = "0xC1E503";

		this.info.label = "0xE3072543";

		this.info.title = "0x818EC1102A406F8CB940";
	}
}
