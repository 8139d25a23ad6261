/*
 * Holds a podcast source whose helper objects are all created in field initializers and then only
 * read: every overriding method returns one of those instances, a list inside one, or a value from
 * it, and none of them assigns a field. Link lists come from itemFilters, skip and replacement
 * lists from tags and excludes2, and request settings from pager.
 */
package unnamed;

import java.util.List;

public class PodcastSource extends AbstractLocaliser implements Localizable
{
  private static final long serialVersionUID = 1L;

  /**
   * The pager gets "%1" both as its URL and as its single parameter, unlike the empty URL and null
   * parameters given by the other podcast sources.
   */
  private Context     pager       = new Context(  "%1", "x8", new String[]{  "%1" } );
  private ContentFilter filter2     = new ContentFilter(   new String[]{},new String[1] );

  private Excludes tags        = new Excludes();
  private HeadingFilter excludes2   = new HeadingFilter();
  private Banner messages3     = new Banner();
  private ErrorState sorter        = new ErrorState();
  private FilterSettings itemFilters = new FilterSettings();

  /**
   * Built from two strings only, with no source type code, unlike the five-argument form used by
   * the other podcast sources.
   */
  public SourceInfo info        = new SourceInfo(  "podcast","");


  @Override
  public final String         getUrl()
  {
    return pager.getUrl();
  }

  @Override
  public final List           getParams()
  {
    return pager.params;
  }

  @Override
  public final String         getRequestKey()
  {
    return pager.key;
  }

  @Override
  public final List           getSkipPatterns()
  {
    return tags.values;
  }

  @Override
  public final List           getReplacements()
  {
    return excludes2.values;
  }

  @Override
  public final List           getNotFoundPatterns()
  {
    return messages3.entries;
  }

  @Override
  public final int            getRequestMethod()
  {
    return pager.method;
  }

  @Override
  public final String 	parsePage(String value)
  {

    return value;
  }

  @Override
  public final String         getFormatPrefix()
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
  public final SourceInfo      getSourceInfo()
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
    return messages3;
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

}
