package unnamed;

import java.io.Serializable;

public final class EncodedFeedSource extends RssPodcastSource
	implements Serializable
{

	private static final long serialVersionUID = 1L;

	private Context settings = new Context("", "x9", null, 0, null, new String[]{
			"0xE11F315F3B4264DEF012EB486F89A4D8A70E2C4C2089B786EF002243",
			"0xE42B45609665DAFE1DED4B66438940FF00294E7193AAC4EE09310F4D82ACC0EC04224B" +
			"2D439BC0ED842C522188B987C50433516696"});

	/**
	 * Copies the pager entries and encoding from settings, then overwrites the inherited title, link
	 * and summary.
	 */
	public EncodedFeedSource()
	{
		this.pager.setEntries(this.settings.getEntries());

		this.pager.encoding = this.settings.encoding;

		this.info.id = "0x1D30526A94";

		this.info.label = "0x3F52748CB6CB";

		this.info.title = "0xE42B456074";
	}
}
