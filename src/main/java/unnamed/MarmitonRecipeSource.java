package unnamed;

import java.util.List;

/**
 * Shows one recipe page. Its id matches the last SourceInfo argument of MarmitonRecipeListSource.
 */
public final class MarmitonRecipeSource
  extends AbstractLocaliser
  implements Localizable
{
  private static final long serialVersionUID = 1L;
  private SourceInfo info = new SourceInfo("marmitond", "Marmiton\n", SourceType.TYPE_TEXT_LIST.code);
  /**
   * The URL is only the %1 placeholder, so the whole parameter value becomes the address fetched.
   */
  private Context query = new Context("%1", "x4", new String[] { "%1" });
  /**
   * Content runs from the recipe's main div to one of the two end markers.
   */
  private ContentFilter bounds = new ContentFilter(new String[] { "<div class=\"m_content_recette_main\">" }, new String[] { "<div style=\"clear", "/body" });
  private Excludes items = new Excludes();
  private HeadingFilter headings = new HeadingFilter(new String[] { "<h", "#*#*<h" });
  private Banner titles = new Banner();
  private ErrorState errors = new ErrorState();
  private FilterSettings links = new FilterSettings();
  
  @Override
  public final String getUrl()
  {
    Context localContext;
    return (localContext = query).url();
  }
  
  @Override
  public final List getParams()
  {
    Context localContext;
    return (localContext = query).params;
  }
  
  @Override
  public final String getKey()
  {
    Context localContext;
    return (localContext = query).key;
  }
  
  @Override
  public final List getItems()
  {
    Excludes localExcludes;
    return (localExcludes = items).values;
  }
  
  @Override
  public final List getHeadings()
  {
    HeadingFilter localHeadingFilter;
    return (localHeadingFilter = headings).values;
  }
  
  @Override
  public final List getTitles()
  {
    Banner localBanner;
    return (localBanner = titles).entries;
  }
  
  @Override
  public final int getPageIndex()
  {
    Context localContext;
    return (localContext = query).pageIndex;
  }
  
  @Override
  public final String getErrorMessage()
  {
    return errors.message();
  }
  
  /**
   * The page is returned as is, and extraction relies on bounds and headings.
   */
  @Override
  public final String parsePage(String page)
  {
    return page;
  }
  
  @Override
  public final List getLinkStarts()
  {
    return links.linkStarts();
  }
  
  @Override
  public final List getLinkEnds()
  {
    return links.linkEnds();
  }
  
  @Override
  public final List getLinkNames()
  {
    return links.linkNames();
  }
  
  @Override
  public final List getLinkAttributes()
  {
    return links.linkAttributes();
  }
  
  @Override
  public final SourceInfo getInfo()
  {
    return info;
  }
  
  @Override
  public final ContentFilter getBounds()
  {
    return bounds;
  }
  
  @Override
  public final FilterSettings getLinkFilter()
  {
    return links;
  }
  
  @Override
  public final Banner getTitleFilter()
  {
    return titles;
  }
  
  @Override
  public final Context getQueryObject()
  {
    return query;
  }
  
  @Override
  public final ErrorState getErrorState()
  {
    return errors;
  }
}
