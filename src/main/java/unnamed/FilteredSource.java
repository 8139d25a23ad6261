/*
 * Configures an article source in its constructor: the start and end markers from a private
 * ContentFilter are copied into the inherited content filter, and the inherited source info gets a
 * fixed id and title.
 */
package unnamed;

import java.io.Serializable;

public final class FilteredSource extends ArticleSource
	implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * start and end markers
	 */
	private ContentFilter selectors = new ContentFilter(new String[]{
			"0x7E71CBE211ED426D84B8DAB6F7EF537997",
			"0xF9436A9965CAE50C30523E7F67DBEE13313E6A81ABC6"}, new String[]{
			"0x5FA9C0FFCB204B6296B894D5CD3F406F87A4C4D807264D6C96"});

	public FilteredSource()
	{
		/*
		 * copy the markers into the inherited filter
		 */
		super.getContentFilter().starts = this.selectors.getStarts();

		super.getContentFilter().ends = this.selectors.getEnds();

		super.getSourceInfo().id = "0x1D30526A94";

		super.getSourceInfo().title = "0x064D67829661";
	}
}
