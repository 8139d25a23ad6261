/*
 * Opens the first source URL in the desktop's default browser and reports the outcome as a French
 * message. getResult checks the Java version, trims the URL and calls Desktop.browse. runProcess
 * only records statistics and parsePage passes text through unchanged, so nothing is fetched or
 * parsed here. The other methods hand out the configuration objects built with the fields.
 */
package unnamed;

import java.awt.Desktop;
import java.net.URI;
import java.util.List;

public final class BrowserLaunchSource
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
  private String lastUrl = "";
  private FilterSettings links = new FilterSettings();
  
  /**
   * Returns one of three texts: the success message, the version-too-old message, or the message
   * of the exception thrown by URI parsing or by Desktop, for example when the desktop does not
   * support browsing. In that last case getMessage may return null.
   */
  @Override
  public final String getResult()
  {
    String message = "Le navigateur internet est lancé, faites Alt+Tabulation pour le mettre en avant-plan";
    String version = System.getProperty("java.version");
    boolean supported;
    if (!version.startsWith("1.")) {
      // from Java 9 on, versions no longer start with "1."
      supported = true;
    } else if ((version.length() >= 3 ? version.substring(2, 3) : "5").compareTo("6") < 0) {
      supported = false;
    } else {
      supported = true;
    }
    if (!supported) {
      return "La version du moteur java doit être supérieure ou égale à 6";
    }
    String[] urls;
    String url;
    // The URL is trimmed before use. With no source URLs, indexing the first one
    // throws ArrayIndexOutOfBoundsException.
    if ((url = (urls = super.sourceUrls)[0].trim()) != null) {
      try
      {
        Desktop.getDesktop().browse(new URI(url));
      }
      catch (Exception localException)
      {
        message = localException.getMessage();
      }
    }
    return message;
  }
  
  /**
   * Only records statistics and fetches nothing; opening the page is left to getResult.
   */
  @Override
  public final void runProcess()
  {
    recordStatistics();
  }
  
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
    return lastUrl;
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
