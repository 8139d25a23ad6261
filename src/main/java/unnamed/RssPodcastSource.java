/*
 * Describes an RSS podcast source: an instance initializer builds the helpers, then the
 * constructor adds "/video" to the item exclusions and sets the banner text. Most overrides just
 * return those objects or their lists, but getMessageSet may rewrite the banner header, and
 * setUrls stores a chosen URL/title pair in the pager and reclassifies the source from that URL,
 * changing the pager key, info type and possibly info label.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class RssPodcastSource extends AbstractLocaliser implements Localizable, Serializable
{

  private static final long serialVersionUID = 1L;

  public Context pager;
  private ContentFilter filter2;

  private Excludes tags;
  private HeadingFilter excludes2;
  private Banner messages4;
  private ErrorState sorter;
  public FilterSettings itemFilters;

  public SourceInfo info;

  Flag options3;

  {

    // Instance initializers run before the constructor body, so itemFilters and messages4 already
    // exist when the constructor uses them.
    pager = new Context("", "x9", null);
    filter2 = new ContentFilter(   new String[]{},new String[1] );

    tags = new Excludes();
    excludes2 = new HeadingFilter();
    messages4 = new Banner();
    sorter = new ErrorState();
    itemFilters = new FilterSettings();

    info = new SourceInfo("podcast","Source podcast", SourceType.TYPE_RSS.code,null,"rssd");
    options3 = new Flag();
  }

  public RssPodcastSource()
  {
    String[] removed = new String[] 
    {
      "/video"
    };

    itemFilters.excludes.addAll(Arrays.asList(removed));
    messages4.message = "\nLa liste des articles n'a pas été localisée";
    messages4.header = "Liste des articles";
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
  public final List getSkipPatterns()
  {
    return tags.values;
  }

  @Override
  public final List getReplacements()
  {
    return excludes2.values;
  }

  @Override
  public final List getNotFoundPatterns()
  {
    return messages4.entries;
  }

  @Override
  public final int getRequestMethod()
  {
    return pager.method;
  }

  @Override
  public final String 	parsePage(String 	value)
  {

    return value;
  }

  @Override
  public final String getFormatPrefix()
  {
    return sorter.getText();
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
  public final FilterSettings getItemFilters()
  {
    return itemFilters;
  }

  @Override
  public final SourceInfo getSourceInfo()
  {
    return info;
  }

  @Override
  public final ContentFilter getContentFilter()
  {
    return filter2;
  }

  @Override
  public final Banner getMessageSet()
  {
    // The header change is made on the shared banner and is not undone on later calls, so once it
    // has happened every later caller sees it.
    if  ( info.getId().equals( AppConstants.SOURCE_ID ) )
    {
      messages4.header 	= "Liste des résultats";
    }
    return messages4;
  }

  @Override
  public final Context getPager()
  {
    return pager;
  }

  @Override
  public final ErrorState getSorter()
  {
    return sorter;
  }

  @Override
  public final Flag createTransformer()
  {
    return options3;
  }

  /**
   * Selects the URL at the given index; the list holds alternating URL and title entries.
   * The source type and folder are derived from the selected URL.
   */
  @Override
  public final void setUrls(final String[] url)
  {
    if ( url.length > 0 )
    {
      final int position = Integer.valueOf(url[0]);


      final List urls = pager.getEntries();
      // size/2 counts URL/title pairs; with 4 entries positions 0 and 1 pass, and position 1 reads
      // the URL at index 2 and the title at index 3.
      if ( position < (urls.size() / 2) )
      {
        final String targetRootURL = (String) urls.get(position << 1);
        pager.setUrl( targetRootURL );
        pager.title = (String) urls.get( (position << 1) + 1 );

        final String indexed = targetRootURL.toLowerCase();

        // Matching runs on the lowercased URL, so "RSS" also counts; a URL such as
        // "site/news/index" has neither "rss" nor "/feed" and becomes a news source, while
        // "site/feed/tv" stays RSS.
        if ( ( indexed.indexOf("rss") == -1 )
            && ( indexed.indexOf("/feed") == -1 ) )
        {
          pager.key = "x4";
          info.type = SourceType.TYPE_NEWS.code;
        }
        else
        {
          pager.key = "x9";
          info.type = SourceType.TYPE_RSS.code;
        }

        // This test is independent of the one above; "video" matches anywhere while "tv" needs a
        // leading slash, and the new label is built from the current one, so repeated matching
        // calls build on what the last call left.
        if ( ( indexed.indexOf("video") != -1) 
            || ( indexed.indexOf("/tv") != -1 ) ) 
        {
          info.label = ("video_" + info.sourceType.formatFolder(info.label));
        }

      }
    }
  }
}
