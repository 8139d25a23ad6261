/*
 * Runs a web search through a JSON search API and turns the hits into a numbered text list.
 * runProcess joins all source URLs into one query and requests five result pages. It parses each
 * response with Jackson, appends the hits to resultBuffer, and finally wraps that text in <body>
 * tags as pageText. parsePage ignores its argument and returns resultBuffer, so runProcess must
 * run before it.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

public final class GoogleSearchSource
  extends AbstractLocaliser
  implements Localizable
{
  private static final long serialVersionUID = 1L;
  private SourceInfo info = new SourceInfo("gs", "Google\n*\n", SourceType.TYPE_LIST_CUSTOM.code, null, "gsd");
  private Context query = new Context("", "x4", null);
  private ContentFilter bounds = new ContentFilter();
  private Excludes items = new Excludes();
  private HeadingFilter headings = new HeadingFilter();
  private Banner titles = new Banner();
  private ErrorState errors = new ErrorState();
  private FilterSettings links = new FilterSettings();
  /**
   * Holds the numbered hit list that runProcess writes and parsePage reads.
   */
  private StringBuffer resultBuffer = new StringBuffer();
  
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
  public final void runProcess()
  {
    recordStatistics();
    String terms = "";
    // The source URLs are joined with no separator, so {"a","b"} becomes the query "ab"; the
    // result is URL-encoded as UTF-8 below.
    String[] urls = super.sourceUrls;
    for (int j = 0; j < urls.length; j++)
    {
      terms = terms + urls[j];
    }
    String charset = "UTF-8";
    // m numbers hits across all pages, so if the first page returned four hits, the second page's
    // first hit gets 5.
    int m = 0;
    ObjectMapper localObjectMapper = new ObjectMapper();
    // five result pages of four hits each
    for (int k = 0; k < 20; k += 4)
    {
      String requestUrl = "http://ajax.googleapis.com/ajax/services/search/web?v=1.0&hl=fr&start=" + k + "&q=";
      StringBuffer localStringBuffer = new StringBuffer();
      try
      {
        URL localURL;
        URLConnection localURLConnection;
        (localURLConnection = (localURL = new URL(requestUrl + URLEncoder.encode(terms, charset))).openConnection()).addRequestProperty("Referer", "http://referer.example");
        BufferedReader localBufferedReader1 = new BufferedReader(new InputStreamReader(localURLConnection.getInputStream(), charset));
        BufferedReader localBufferedReader2 = new BufferedReader(localBufferedReader1);
        String line;
        // readLine drops line breaks, so the response is joined into one line before parsing.
        while ((line = localBufferedReader2.readLine()) != null)
        {
          localStringBuffer.append(line);
        }
        String decoded;
        String json = (decoded = localStringBuffer.toString()).replace("|", "");
        StringReader localStringReader = new StringReader(json);
        JsonNode root;
        JsonNode responseData;
        // path returns a missing node rather than null when a key is absent. A response without
        // responseData therefore yields empty url and title lists instead of an exception.
        JsonNode results = (responseData = (root = localObjectMapper.readTree(new BufferedReader(localStringReader))).path("responseData")).getPath("results");
        // findValuesAsText collects matching fields at any depth under results, and the two lists
        // are paired by index.
        List urlList = results.findValuesAsText("url");
        List titleList = results.findValuesAsText("title");
        // If titleList is shorter than urlList, get throws and the catch drops the rest of that
        // page, keeping the hits already appended. Any other failure of a page, such as a network
        // or parse error, likewise skips only that page.
        for (int i1 = 0; i1 < urlList.size(); i1++)
        {
          resultBuffer.append(++m).append(" ");
          resultBuffer.append((String)titleList.get(i1)).append("\n");
          resultBuffer.append((String)urlList.get(i1)).append("\n");
        }
      }
      catch (Exception localException1) {}
    }
    // pageText carries the list between <body> tags, while parsePage returns it without them.
    String body = "<body>" + resultBuffer.toString() + "</body>";
    pageText = body;
  }
  
  @Override
  public final String parsePage(String page)
  {
    return resultBuffer.toString();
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
