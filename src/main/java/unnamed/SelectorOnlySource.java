package unnamed;

import java.io.Serializable;

/**
 * <p>
 * 仅仅使用了选择器 selectors 组
 * </p>
 */
public final class SelectorOnlySource extends ArticleSource
	implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * start and end markers
	 */
	private ContentFilter selectors = new ContentFilter(new String[]{
			"0xAAD72510", "0x93E1DD"}, new String[]{
			"0x3D98A187EC072E5274509189E5042B4A7443AEC5E5042B44",
			"0xF9526686B9C0E809ED4865509189EC0A2A4C6681B9DA"});

	/**
	 * Runs after the field initializer, so selectors is already built.
	 */
	public SelectorOnlySource()
	{

		/*
		 * copy the markers into the inherited filter
		 */
		super.getContentFilter().starts = this.selectors.getStarts();

		super.getContentFilter().ends = this.selectors.getEnds();

		// Only title and summary are replaced. The link keeps whatever the superclass set.
		super.getSourceInfo().id = "0xC1E503";

		super.getSourceInfo().title = "0xA3A0E3324C6281AEDB62A5";
	}
}
