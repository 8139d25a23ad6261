/*
 * Passes one recipe page through with no parsing of its own. The whole request address is the %1
 * parameter, so the caller supplies the full page URL. bounds keeps the text from the main recipe
 * div up to either of two end markers, and headings supplies a pair of "<h" patterns through
 * getReplacements. Its id "marmitond" is the value MarmitonRecipeListSource gives as the last
 * SourceInfo argument.
 */
package unnamed;

import java.util.List;

public final class MarmitonRecipeSource
  extends AbstractLocaliser
  implements Localizable
{
  private static final long serialVersionUID = 1L;
  private SourceInfo info = new SourceInfo("marmitond", "Marmiton\n", SourceType.TYPE_TEXT_LIST.code);
  private Context query = new Context("%1", "x4", new String[] { "%1" });
  private ContentFilter bounds = new ContentFilter(new String[] { "<div class=\"m_content_recette_main\">" }, new String[] { "<div style=\"clear", "/body" });
  private Excludes items = new Excludes();
  private HeadingFilter headings = new HeadingFilter(new String[] { "<h", "#*#*<h" });
  private Banner titles = new Banner();
  private ErrorState errors = new ErrorState();
  private FilterSettings links = new FilterSettings();
  
  /**
   * The request methods read the one query Context, whose only parameter is the %1 placeholder.
   */
  @Override
  public final String getUrl()
  {
    Context localContext;
    return (localContext = query).getUrl();
  }
  
  @Override
  public final List getParams()
  {
    Context localContext;
    return (localContext = query).params;
  }
  
  @Override
  public final String getRequestKey()
  {
    Context localContext;
    return (localContext = query).key;
  }
  
  @Override
  public final List getSkipPatterns()
  {
    Excludes localExcludes;
    return (localExcludes = items).values;
  }
  
  @Override
  public final List getReplacements()
  {
    HeadingFilter localHeadingFilter;
    return (localHeadingFilter = headings).values;
  }
  
  @Override
  public final List getNotFoundPatterns()
  {
    Banner localBanner;
    return (localBanner = titles).entries;
  }
  
  @Override
  public final int getRequestMethod()
  {
    Context localContext;
    return (localContext = query).method;
  }
  
  @Override
  public final String getFormatPrefix()
  {
    return errors.getText();
  }
  
  @Override
  public final String parsePage(String page)
  {
    return page;
  }
  
  @Override
  public final List getLinkStarts()
  {
    return links.getStarts();
  }
  
  @Override
  public final List getLinkEnds()
  {
    return links.getEnds();
  }
  
  @Override
  public final List getLinkSkips()
  {
    return links.getRequired();
  }
  
  @Override
  public final List getLinkExcludes()
  {
    return links.getOptional();
  }
  
  @Override
  public final SourceInfo getSourceInfo()
  {
    return info;
  }
  
  @Override
  public final ContentFilter getContentFilter()
  {
    return bounds;
  }
  
  @Override
  public final FilterSettings getItemFilters()
  {
    return links;
  }
  
  @Override
  public final Banner getMessageSet()
  {
    return titles;
  }
  
  @Override
  public final Context getPager()
  {
    return query;
  }
  
  @Override
  public final ErrorState getSorter()
  {
    return errors;
  }
}
