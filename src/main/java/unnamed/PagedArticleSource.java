/*
 * Provides a paged text news source whose content is cut out with start and end selector markers.
 * setOptions must run before setUrls, because it sets the page index that setUrls uses to append
 * page/N to the first URL. extractPageCount parses the current/total counter from fetched text and
 * takes the page number from the URL. It then stores navigation flags and a caption in the pager
 * state, which getFormatPrefix returns.
 */
package unnamed;

/**
 * <p>
 * path-indicated page offset
 * </p>
 */
public final class PagedArticleSource extends ArticleSource
{

	private static final long serialVersionUID = 1L;

	/**
	 * 信息提供
	 */
	private SourceInfo info = new SourceInfo("jfsd", "Source Futura-Sciences\n",
		SourceType.TYPE_TEXT_NEWS.code);

	/**
	 * page number if any
	 */
	private int pageIndex = 0;

	/**
	 * content selectors
	 */
	private ContentFilter selectors = new ContentFilter(new String[]{
			"<p class=\"bodytext", "!<p class=\"bodytext","<h1"}, new String[]{
			"#<div class=\"social", "!<div class=\"ficheprevnext noprint","/body"});

	/**
	 * 分页状态
	 */
	private ErrorState pager = new ErrorState();

	public PagedArticleSource()
	{
	}

	@Override
	public final String getFormatPrefix()
	{
		return this.pager.getText();
	}

	@Override
	public final SourceInfo getSourceInfo()
	{
		return this.info;
	}

	@Override
	public final ContentFilter getContentFilter()
	{
		return this.selectors;
	}

	@Override
	public final ErrorState getSorter()
	{
		return this.pager;
	}

	/**
	 * Reads the page counter and updates the pager state; always returns an
	 * empty string.
	 */
	@Override
	protected final String extractPageCount(final String srcText4)
	{
		// 页码开头
		final String entryStart = "<span class=\"compteur\">";
		// 开头
		int start = 0;
		// 截断
		int end = 0;
		// 页码处理
		String t4 = "\n";

		if ((start = srcText4.indexOf(entryStart)) == -1)
		{
			return "";
		}
		// 开头的后面像 3/4
		else if ((end = srcText4.indexOf("</span>", start)) == -1)
		{
			return "";
		}
		else
		{
			// 纯页码内容
			t4 = t4 + srcText4.substring(start + entryStart.length(), end)
				.trim() + "\n";

			// 当前页/总页数
			String[] sets = t4.split("/");

			// For "3/4" the padded text splits into two parts; "3" or "1/2/3" stops here and
			// leaves the pager unchanged.
			if (sets.length != 2)
			{
				return "";
			}
			// 总页数
			final int pLength = Integer.valueOf(sets[1].trim());
			// 当前页
			int page = 1;

			try
			{
				String url = this.options.url;
				final String entry = "/page/";
				int index = url.indexOf(entry);
				String tmp = "";

				// For a URL ending in "/page/3/", the remainder "3/" loses its slashes and becomes
				// 3; without that segment, or if parsing fails, page stays 1.
				if (index != -1)
				{
					tmp = url.substring(index + entry.length());

					tmp = tmp.replace("/", "");

					page = Integer.valueOf(tmp);
				}
			}
			catch (Exception exception)
			{
				page = 1;
			}

			t4 = "Page " + page + " sur " + pLength + "\n";

			// For page 3 of 4, both flags are true and the caption is "Page 3 sur 4"; for page 4
			// of 4, the second flag is false.
			pager.setPage(page > 1, page < pLength, page, t4);

			return "";
		}
	}

	@Override
	public final void setOptions(final Options options)
	{
		super.setOptions(options);

		// The index is reset so that a page from earlier options does not carry over when the new
		// options have none.
		this.pageIndex = 0;

		if (options.page != null)
		{
			this.pageIndex = Integer.valueOf(options.page);
		}
	}

	@Override
	public final void setUrls(final String[] urls) throws ExpectedValuesException {
		if (urls.length > 0 && this.pageIndex != 0)
		{
			final String url0 = urls[0];
			int index;
			String entry = "#";
			String base = url0;

			// For example, ".../a#c" with pageIndex 2 becomes ".../a/page/2" in the caller's
			// array.
			if ((index = base.indexOf(entry)) != -1)
			{
				base = base.substring(0, index);
			}

			if (!base.endsWith("/"))
			{
				base += "/";
			}
			base += "page/" + this.pageIndex;

			/*
			 * url切换
			 */
			urls[0] = base;
		}

		super.setUrls(urls);
	}

}
