/*
 * Searches a recipe site and turns the result page into a link list with next and previous
 * entries. setUrls rewrites the search words, and query puts them into the search address through
 * the %1 placeholder. bounds and links pick out the result block and each title link. parsePage
 * builds the list and, when errors reports success, appends navigation entries whose targets begin
 * with "marmiton$$" followed by the search words and a start offset.
 */
package unnamed;

import java.util.List;

public final class MarmitonRecipeListSource extends AbstractLocaliser implements Localizable
{
  private static final long serialVersionUID = 1L;
  private SourceInfo info = new SourceInfo("marmiton", "Marmiton", null, null, "marmitond");
  private Context query; private ContentFilter bounds; private Excludes items; private HeadingFilter headings; private Banner titles; private ErrorState errors; private FilterSettings links;

  public MarmitonRecipeListSource()
  {

    new SourceSession(
      "marmiton"
    );
    query = new Context(
      "http://www.marmiton.org/recettes/recherche.aspx?st=5&aqt=%1"
      , "x4", new String[] { "%1" }
      , 1
    );
    bounds = new ContentFilter(new String[] { "m_resultats_liste_recherche" }
      , new String[] { "</body>" }
    );
    items = new Excludes();
    headings = new HeadingFilter();
    titles = new Banner("Liste des recettes sur Marmiton"
      , "\nLa liste des recettes n'a pas été localisée"
    );
    errors = new ErrorState();
    links = new FilterSettings(new String[] { "m_titre_resultat" }
      , new String[] { "</a>" }
    );
  }

  @Override
  public final String parsePage(String page)
  {
   
    page = buildLinkList(
      page, false
    );
    // Navigation entries are added only when errors.isOk() is true, and the title message is
    // cleared first.
    if (errors.isOk())
    {
      titles.header = "";

      String pageUrl;
      int i;
      // On the first page (start absent or 0) only a next entry is written; otherwise both are.
      // For example, with ...aqt=tarte&start=20, next is marmiton$$tarte&start=30 and previous is
      // marmiton$$tarte&start=10; at start=10, previous gives start=0.
      if ((i = countMarkers(pageUrl = (
        options).pageUrl)) == 0)
      {
        // The first page is followed by offset 10, matching the step of 10 used below.
        page += "\n"
           +"Page suivante\n"
           +"\n"
           +"marmiton$$" + decodeHtmlEntities(pageUrl)
           + "&start=10";
      }
      else
      {

        page += "\n" 
           +"Page suivante\n" 
           +"\n"
           +"marmiton$$" + decodeHtmlEntities(pageUrl) 
           +"&start=" + String.valueOf(countMarkers(pageUrl) + 10);
        page += "\n" 
          +"Page précédente\n" 
          +"\n"
          +"marmiton$$" + decodeHtmlEntities(pageUrl) 
          +"&start=" + String.valueOf(countMarkers(pageUrl) - 10);
      }
    }
    return page;
  }

  // value of the "start=" parameter, or 0 when absent
  private static int countMarkers(String url)
  {
    int i = 0;
    int j;
    // Everything after "start=" is parsed, so start must be the last parameter; "start=20&x=1"
    // makes Integer.valueOf throw NumberFormatException. A URL without "start=" counts as the
    // first page.
    if ((j = url.indexOf("start=")) != -1) 
        i = Integer.valueOf(url.substring(j + 6)).intValue();
    return i;
  }

  // value of the "aqt=" parameter, up to the next "&"
  private static String decodeHtmlEntities(String url)
  {
    String terms = "";
    int i;
    // A URL without "aqt=" yields no search words, and the navigation targets then carry only the
    // start offset.
    if ((i = url.indexOf("aqt=")) != -1)
    {
      int j;
      if ((j = (
        terms = url.substring(
          i + 4))
        .indexOf("&"))
        != -1)
      {
        terms = terms.substring(
          0, j
        );
      }
    }
    return terms;
  }

  @Override
  public final String getUrl()
  {
    Context localContext;
    return (
      localContext = query
    ).getUrl();
  }

  @Override
  public final List getParams()
  {
    Context localContext;
    return (
      localContext = query
    ).params;
  }

  @Override
  public final String getRequestKey()
  {
    Context localContext;
    return (
      localContext = query
    ).key;
  }

  @Override
  public final List getSkipPatterns()
  {
    Excludes localExcludes;
    return (
      localExcludes = items
    ).values;
  }



  @Override
  public final List getReplacements()
  {
    HeadingFilter localHeadingFilter;

    return (
      localHeadingFilter = headings
    ).values;
  }

  @Override
  public final List getNotFoundPatterns()
  {
    Banner localBanner;

    return (
      localBanner = titles
    ).entries;
  }

  @Override
  public final int getRequestMethod()
  {
    Context localContext;

    return (
      localContext = query
    ).method;
  }

  @Override
  public final String getFormatPrefix()
  {

    return errors.getText();
  }

  /**
   * Every "+" in the first search string becomes "-" before super.setUrls receives the array, e.g.
   * "tarte+aux+pommes" becomes "tarte-aux-pommes". The caller's array is changed in place, and an
   * empty array throws ArrayIndexOutOfBoundsException.
   */
  @Override
  public final void setUrls(String[] urls)
    throws ExpectedValuesException
  {

    urls[0] = (
      urls[0]
    ).replace(
      "+", "-"
    );
    super.setUrls(
      urls
    );
  }

  @Override
  public final List getLinkStarts()
  {
    return 
      links .getStarts(

    );
  }

  @Override
  public final List getLinkEnds()
  {
    return 
      links.getEnds(
 
    );
  }

  @Override
  public final List getLinkSkips()
  {
    return 
      links .getRequired(

    );
  }

  @Override
  public final List getLinkExcludes()
  {
    return 
      links.getOptional(
 
    );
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
