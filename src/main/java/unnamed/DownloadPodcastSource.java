/*
 * Describes a podcast source registered with the download type code, whose constructor builds each
 * helper object once; the overriding getters then return those same instances or their lists, with
 * the link lists taken from itemFilters and the format prefix read from sorter. setUrls is the one
 * method here that changes state: it copies a chosen URL/title pair from the pager's entry list
 * into the pager, so getUrl and the pager title reflect that choice only after it runs.
 */
package unnamed;

import java.util.List;

public class DownloadPodcastSource extends AbstractLocaliser implements Localizable
{ 
  private static final long serialVersionUID = 1L;

  public Context pager;
  private ContentFilter filter;

  private Excludes tags;

  
  private HeadingFilter excludes;
  private Banner messages2;
  private ErrorState sorter;
  private FilterSettings itemFilters;

  public SourceInfo info;

  private Flag options2;

  @Override
  public final List getReplacements()
  {
    return excludes.values;
  }

  @Override
  public final FilterSettings getItemFilters()
  {
    return itemFilters;
  }

  @Override
  public final List getLinkStarts()
  {
    return itemFilters.getStarts();
  }

  @Override
  public final List getLinkEnds()
  {
    return itemFilters.getEnds();
  }

  @Override
  public final List getLinkSkips()
  {
    return itemFilters.getRequired();
  }

  @Override
  public final List getLinkExcludes()
  {
    return itemFilters.getOptional();
  }

  @Override
  public final SourceInfo getSourceInfo()
  {
    return info;
  }

  @Override
  public final ContentFilter getContentFilter()
  {
    return filter;
  }

  @Override
  public final List getSkipPatterns()
  {
    return tags.values;
  }

  @Override
  public final String getUrl()
  {
    return pager.getUrl();
  }

  @Override
  public final List getParams()
  {
    return pager.params;
  }

  @Override
  public final String getRequestKey()
  {
    return pager.key;
  }

  @Override
  public final int getRequestMethod()
  {
    return pager.method;
  }

  @Override
  public final String parsePage(String value)
  {
    return value;
  }

  @Override
  public final List getNotFoundPatterns()
  {
    return messages2.entries;
  }

  @Override
  public final Banner getMessageSet()
  {
    return messages2;
  }

  @Override
  public final Context getPager()
  {
    return pager;
  }

  /**
   * Selects the URL at the given index; the list holds alternating URL and title entries.
   */
  @Override
  public final void setUrls(final String[] url)
  { 
    // An empty array leaves the pager untouched; only the first element is read, and it must parse
    // as an int or Integer.valueOf throws NumberFormatException.
    if (url.length > 0)
    {
      final int position = Integer.valueOf(url[0]);
      
      final List urls = pager.getEntries();
      // Entries come in URL/title pairs, so size/2 is the pair count; with 6 entries position 2
      // passes and reads indices 4 and 5, while with 5 entries only positions 0 and 1 pass and the
      // last entry is never used.
      if (position < urls.size() / 2)
      {
        final String targetRootURL = (String) urls.get(position << 1);
        pager.setUrl(targetRootURL);
        pager.title = (String) urls.get((position << 1) + 1);
      }
    }
  }

  @Override
  public final String getFormatPrefix()
  {
    return sorter.getText();
  }

  @Override
  public final ErrorState getSorter()
  {
    return sorter;
  }

  @Override
  public final Flag createTransformer()
  {
    return options2;
  }

  public DownloadPodcastSource()
  {
    pager = new Context("", "x9", null);

    filter = new ContentFilter( new String[]{},new String[1]);

    tags = new Excludes();

    excludes = new HeadingFilter();
    info = new SourceInfo("podcast","Source podcast", SourceType.TYPE_DOWNLOAD.code,null,"podcast");
    messages2 = new DownloadBanner();

    sorter = new ErrorState(false,true);
    itemFilters = new FilterSettings();
    options2 = new Flag();
  }

}
