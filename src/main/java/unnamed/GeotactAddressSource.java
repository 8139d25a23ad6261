/*
 * Looks up a French street address through a geocoding web page in two requests. query lists the
 * adresse, ville and code_postal parameters, together with fixed pairs for the country and three
 * engine switches, and bounds keeps the <tbody> part of the answer. parsePage then takes the link
 * in the fifth table cell, fetches that detail page itself and returns the part from <h1> up to
 * </ol>. When the cells or markers are missing, parsePage hands back the page it was given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GeotactAddressSource
  extends AbstractLocaliser
  implements Localizable
{
  private static final long serialVersionUID = 1L;
  private SourceInfo info = new SourceInfo("gmm", "GoogleMap, geotact.ouvaton.org\n");
  private Context query = new Context("http://geotact.ouvaton.org/index.php", "x1", new String[] { "adresse", "ville", "code_postal", "pays=France", "src_google=1", "src_yahoo=0", "src_bing=0" }, "iso_8859-1");
  private ContentFilter bounds = new ContentFilter(new String[] { "<tbody>" }, new String[] { "</tbody>" });
  private Excludes items = new Excludes();
  private HeadingFilter headings = new HeadingFilter();
  private Banner titles = new Banner();
  private ErrorState errors = new ErrorState();
  private FilterSettings links = new FilterSettings(new String[] { "<a" }, new String[] { "</a>" }, null, new String[] { "aide.php" });
  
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
  
  /**
   * Needs at least five <td> blocks because the link is read from index 4; with fewer, the input
   * page is returned as is.
   */
  @Override
  public final String parsePage(String page)
  {
    HtmlCursor localHtmlCursor;
    (localHtmlCursor = new HtmlCursor(page)).addStart("<td>");
    localHtmlCursor.addEnd("</td>");
    boolean skipBlank = false;
    localHtmlCursor.skipBlank = skipBlank;
    ArrayList cells;
    if ((cells = localHtmlCursor.collectBlocks()).size() < 5) {
      return page;
    }
    super.removeSections((String)cells.get(1), Arrays.asList(new String[] { "<", ">" }));
    String linkTag;
    // Single quotes become double quotes before the href attribute is read, so href='x' and
    // href="x" give the same value.
    String href = HtmlCursor.attribute(linkTag = ((String)cells.get(4)).replace("'", "\""), "href");
    // The href is relative to the site root. &amp; is decoded so the parameters split, e.g.
    // a=1&amp;b=2 becomes a=1&b=2.
    String detailUrl = ("http://geotact.ouvaton.org/" + href).replace("&amp;", "&");
    // The detail page is fetched by a new ProcessResult with request key "x4", an empty parameter
    // list and query's charset. Its text is then read from pageText.
    ProcessResult fetcher = new ProcessResult();
    String encoding = query.encoding;
    fetcher.apply(detailUrl, null, "x4", new ArrayList(1), null, "", encoding);
    String body = fetcher.pageText;
    // The result keeps the <h1> tag but stops before </ol>, which is searched only after <h1>. If
    // either marker is absent, the original page is returned instead of the detail page.
    int i;
    if ((i = body.indexOf("<h1>")) == -1) {
      return page;
    }
    int j;
    if ((j = body.indexOf("</ol>", i)) == -1) {
      return page;
    }
    return body.substring(i, j);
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
