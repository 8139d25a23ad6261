package unnamed;

import java.util.List;

/**
 * Plain podcast source: every field is built at declaration. It has no setUrls, so the pattern
 * stays as built.
 */
public class PodcastSource extends AbstractLocaliser implements Localizable
{
  private static final long serialVersionUID = 1L;

  /**
   * "%1" is given both as the pattern argument and as the only entry of the pattern list.
   */
  private Context     pager       = new Context(  "%1", "x8", new String[]{  "%1" } );
  private ContentFilter filter2     = new ContentFilter(   new String[]{},new String[1] );

  private Excludes tags        = new Excludes();
  private HeadingFilter excludes2   = new HeadingFilter();
  private Banner messages3     = new Banner();
  private ErrorState sorter        = new ErrorState();
  private FilterSettings itemFilters = new FilterSettings();

  /**
   * Unlike the other podcast sources, this one uses the two-argument SourceInfo, with no type name
   * or folder.
   */
  public SourceInfo info        = new SourceInfo(  "podcast","");


  @Override
  public final String         getPattern()
  {
    return pager.getPattern();
  }

  @Override
  public final List           getPatterns()
  {
    return pager.patterns;
  }

  @Override
  public final String         getLabel()
  {
    return pager.label;
  }

  @Override
  public final List           getTags()
  {
    return tags.items;
  }

  @Override
  public final List           getExcludes()
  {
    return excludes2.items;
  }

  @Override
  public final List           getMessages()
  {
    return messages3.items;
  }

  @Override
  public final int            getIndex()
  {
    return pager.index;
  }

  /**
   * Identity mapping: the value comes back unchanged, null included.
   */
  @Override
  public final String 	normalize(String value)
  {

    return value;
  }

  @Override
  public final String         getSortOrder()
  {
    return sorter.getOrder();
  }

  @Override
  public final List getIncludedItems()
  {
    return itemFilters.included();
  }

  @Override
  public final List getIgnoredItems()
  {
    return itemFilters.ignored();
  }

  @Override
  public final List getRequiredItems()
  {
    return itemFilters.required();
  }

  @Override
  public final List getOptionalItems()
  {
    return itemFilters.optional();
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
