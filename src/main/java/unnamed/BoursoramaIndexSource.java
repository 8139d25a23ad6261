/*
 * Turns one row of a stock-price table page into a plain-text quote block. The query Context holds
 * the page address, the iso-8859-1 charset and a list alternating "#" with names. parsePage reads
 * the first source URL as a row number, pulls two date spans and the table body from the fetched
 * page, and formats eight cells of that row with French labels. The other methods only hand out
 * the configuration objects created with the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BoursoramaIndexSource
  extends AbstractLocaliser
  implements Localizable
{
  private static final long serialVersionUID = 1L;
  private SourceInfo info = new SourceInfo("cac2", "Boursorama, indice SBF120 page 3/3\n", SourceType.TYPE_FLASH.code, SourceType.SUBTYPE_NONE.code);
  private Context query = new Context("http://www.boursorama.com/bourse/actions/cours_az.phtml?MARCHE=1rPPX4&pea=0&peapme=0&sort%5Blibelle%5D=ASC&page=3", "x4", null, 0, "iso-8859-1", new String[] { "#", "PUBLICIS GROUPE", "#", "REMY COINTREAU", "#", "RENAULT", "#", "REXEL", "#", "RUBIS", "#", "SAFRAN", "#", "SAFT", "#", "SAINT GOBAIN", "#", "SANOFI", "#", "SARTORIUS STED BIO", "#", "SCHNEIDER ELECTRIC", "#", "SCOR SE", "#", "SEB", "#", "SES GLOBAL FDR", "#", "SOCIETE GENERALE", "#", "SODEXO", "#", "SOLOCAL GROUP", "#", "SOPRA STERIA GROUP", "#", "STMICROELECTRONICS", "#", "SUEZ ENVIRONNEMENT COMPANY", "#", "TECHNICOLOR RGPT", "#", "TECHNIP", "#", "TELEPERFORMANCE", "#", "TF1", "#", "THALES", "#", "TOTAL", "#", "UBISOFT ENTERTAIN.", "#", "VALEO", "#", "VALLOUREC", "#", "VEOLIA ENVIRONN.", "#", "VICAT", "#", "VINCI", "#", "VIVENDI", "#", "WENDEL", "#", "ZODIAC AEROSPACE" });
  /**
   * Built from an empty start list and a one-element end list whose only entry is null.
   */
  private ContentFilter bounds = new ContentFilter(new String[0], new String[1]);
  private Excludes items = new Excludes();
  private HeadingFilter headings = new HeadingFilter();
  private Banner titles = new Banner();
  private ErrorState errors = new ErrorState();
  private FilterSettings links = new FilterSettings();
  
  /**
   * If any marker is missing, the method returns an empty string rather than partial text: no
   * source URL, either date span, its closing </span>, <tbody> or the </table> after it. The
   * second date span is searched from the end of the first, so the two dates come out in page
   * order.
   */
  @Override
  public final String parsePage(String page)
  {
    String[] urls;
    if ((urls = super.sourceUrls).length == 0) {
      return "";
    }
    // The first source URL must be a decimal integer counted from 0; anything else makes
    // Integer.valueOf throw NumberFormatException.
    int i = Integer.valueOf(urls[0]).intValue();
    int j;
    if ((j = page.indexOf("<span class=\"date")) == -1) {
      return "";
    }
    int k;
    if ((k = page.indexOf("</span>", j)) == -1) {
      return "";
    }
    String[] delimiters = { "<", ">" };
    String firstDateTag;
    // Each date is cut from its span opening tag up to, not including, "</span>", then passed to
    // stripMarkers with the < and > delimiters.
    String firstDate = OptionParser.stripMarkers(firstDateTag = page.substring(j, k), delimiters);
    int m;
    if ((m = page.indexOf("<span class=\"date", k)) == -1) {
      return "";
    }
    int n = page.indexOf("</span>", m);
    if (n == -1) {
      return "";
    }
    String secondDateTag;
    String secondDate = OptionParser.stripMarkers(secondDateTag = page.substring(m, n), delimiters);
    int i1 = page.indexOf("<tbody>");
    if (i1 == -1) {
      return "";
    }
    int i2;
    if ((i2 = page.indexOf("</table>", i1)) == -1) {
      return "";
    }
    String table = page.substring(i1, i2);
    String result = table;
    String tableCopy = table;
    ArrayList cells = OptionParser.splitCells(table);
    // each row of the table spans ten cells
    int n1 = (i + 1) * 10 - 9;
    // The row's first cell is at 10*i+1, so i = 0 gives cell 1 and i = 2 gives cell 21. Values run
    // to cell n1+8, so the list must hold at least 10*i+10 entries or get throws
    // IndexOutOfBoundsException. Cell n1+1 is not read.
    String header = cells.get(n1) + ", " + secondDate + ", le " + firstDate;
    // The header is followed by seven lines for cells n1+2 to n1+8 in order, each putting the cell
    // value before its French label.
    result = header + "\n" + cells.get(n1 + 2) + " Dernier cours, Faites Entrer pour rafraichir la valeur";
    result = result + "\n" + cells.get(n1 + 3) + " Variation";
    result = result + "\n" + cells.get(n1 + 4) + " Ouverture";
    result = result + "\n" + cells.get(n1 + 5) + " Plus haut";
    result = result + "\n" + cells.get(n1 + 6) + " Plus bas";
    result = result + "\n" + cells.get(n1 + 7) + " Variation au 1 janvier";
    result = result + "\n" + cells.get(n1 + 8) + " Volume";
    page = result;
    return page;
  }
  
  /**
   * getUrl, getParams, getRequestKey and getRequestMethod all read the one query Context; the
   * getters below return the filter and message objects built with the fields.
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
  
  /**
   * The format prefix comes from the same ErrorState that getSorter returns.
   */
  @Override
  public final String getFormatPrefix()
  {
    return errors.getText();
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
