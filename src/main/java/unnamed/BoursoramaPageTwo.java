/*
 * Reads one quote row from the page=2 listing of the SBF 120 table and formats it as labelled
 * lines. The request field holds the address, key, method, character set and a "#"-paired label
 * list, and the getters expose it together with the filter objects. parsePage picks a row from the
 * first entry of sourceUrls, takes a date and a time from the first two spans whose class starts
 * with "date", and splits the text from <tbody> to the following </table> into cells. Every line
 * pairs one cell with a French label.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Boursorama.com SBF 120 second page
 */
final public class BoursoramaPageTwo extends AbstractLocaliser implements Localizable {
  private static final long
  serialVersionUID = 1L;

  /**
   * Id "cac1" with a newline-terminated label, handed out by getSourceInfo.
   */
  private SourceInfo source = new SourceInfo( "cac1", "Boursorama, indice SBF120 page 2/3" + "\n", SourceType.TYPE_FLASH.code, SourceType.SUBTYPE_NONE.code);
  
  // http://www.boursorama.com/bourse/actions/cours_az.phtml
  private Context request = new Context( 
      "http://www.boursorama.com/bourse/actions/cours_az.phtml?"
      + "MARCHE=1rPPX4"
      // non PEA
      + "&pea=0"
      // non PEA PME
      + "&peapme=0"
      // tri A-Z
      + "&sort%5Blibelle%5D=ASC"
      // Page 2
      + "&page=2", 
      
      "x4", null, 0, "iso-8859-1",
      new String[] {
          "#", "EUTELSAT COMMUNIC.",
          "#", "FAURECIA",
          "#", "FONCIERE DES REGIONS",
          "#", "GAZTRANS.TECHN.",
          "#", "GECINA NOMINATIF",
          "#", "GENFIT",
          "#", "GP EUROTUNNEL RGPT",
          "#", "HAVAS",
          "#", "HERMES INTERNATIONAL",
          "#", "ICADE",
          "#", "ILIAD ( FREE )",
          "#", "IMERYS",
          "#", "INGENICO GROUP",
          "#", "INNATE PHARMA",
          "#", "IPSEN",
          "#", "IPSOS",
          "#", "JCDECAUX SA.",
          "#", "KERING",
          "#", "KLEPIERRE",
          "#", "KORIAN",
          "#", "L'OREAL",
          "#", "LAFARGEHOLCIM N",
          "#", "LAGARDERE SCA N",
          "#", "LEGRAND SA",
          "#", "LVMH MOET VUITTON",
          "#", "MAUREL ET PROM",
          "#", "MERCIALYS",
          "#", "METROPOLE TV (M6)",
          "#", "MICHELIN",
          "#", "MONTUPET",
          "#", "NATIXIS",
          "#", "NEOPOST",
          "#", "NEXANS",
          "#", "NEXITY",
          "#", "NUMERICABLE-SFR",
          "#", "ORANGE",
          "#", "ORPEA",
          "#", "PERNOD RICARD",
          "#", "PEUGEOT",
          "#", "PLASTIC OMNIUM" });
  
  /**
   * Empty start list and a single null end marker; this constructor does not clear enabled.
   */
  private ContentFilter filter = new ContentFilter( new String[] { }, new String[1] );
  private Excludes excludes = new Excludes();
  private HeadingFilter replacements = new HeadingFilter();
  private Banner strips = new Banner();
  private ErrorState label = new ErrorState();
  private FilterSettings markers = new FilterSettings();


  public BoursoramaPageTwo() {
    super();
  }

  /**
   * Grab in the HTML page the quotes 
   */
  @Override
  public String parsePage( String content) {
    // An empty sourceUrls means no row can be chosen, so the result is an empty string, as for
    // each missing marker further on.
    if (sourceUrls.length == 0) 
      return "";
    // Non-numeric input throws NumberFormatException here rather than yielding an empty string.
    int page = Integer.valueOf(sourceUrls[0]);

    int start = content.indexOf( "<span class=\"date");
    if (start == -1)
      return "";

    int end = content.indexOf( "</span>", start);
    if (end == -1)
      return "";
    String[] separator = new String[] { "<", ">"};
    // stripMarkers receives the span from its opening tag to just before </span>, with < and > as
    // separators.
    String date = OptionParser.stripMarkers( content.substring( start, end), separator);
    
    // Starting from the first span's end makes this find the second date span, which holds the
    // time.
    start = content.indexOf( "<span class=\"date", end);
    if (start == -1)
      return "";
    end = content.indexOf( "</span>", start);
    if (end == -1)
      return "";
    String hour = OptionParser.stripMarkers( content.substring( start, end), separator);
    
    // Searched from the start of the page again, not from the spans.
    start = content.indexOf( "<tbody>");
    if (start == -1)
      return "";
    end  = content.indexOf( "</table>", start);
    if (end == -1)
      return "";
    String table = content.substring( start, end);
    
    ArrayList results = OptionParser.splitCells( table);
    
    // Rows are 10 entries apart from entry 1: index 1 gives offset 11, index 3 gives 31. Entry
    // offset+1 is not read, and fewer than offset+9 entries makes get throw
    // IndexOutOfBoundsException.
    int offset = 10 * (page + 1) - 9;
    
    // Cours de la valeur choisie
    String quotes = results.get(offset) + ", " + hour + ", le " + date;
    quotes += "\n";
    quotes += results.get( offset + 2) + " Dernier cours, Faites Entrer pour rafraichir la valeur";
    quotes += "\n";
    quotes += results.get( offset + 3) + " Variation";
    quotes += "\n";
    quotes += results.get( offset + 4) + " Ouverture";
    quotes += "\n";
    quotes += results.get( offset + 5) + " Plus haut";
    quotes += "\n";
    quotes += results.get( offset + 6) + " Plus bas";
    quotes += "\n";
    quotes += results.get( offset + 7) + " Variation au 1 janvier";
    quotes += "\n";
    // No newline follows the last line.
    quotes += results.get( offset + 8) + " Volume";
    
    return quotes;
  }


  /**
   * These overrides return the fields above, or values obtained from them, so callers work on this
   * instance's own objects.
   */
  @Override
  public String getUrl() {
    return request.getUrl();
  }
  @Override
  public java.util.List getParams() {
    return request.params;
  }
  @Override
  public String getRequestKey() {
    return request.key; 
  }
  @Override
  public java.util.List getSkipPatterns() {
    return excludes.values;
  }
  @Override
  public java.util.List getReplacements() {
    return replacements.values;
  }
  @Override
  public java.util.List getNotFoundPatterns() {
    return strips.entries;
  }
  @Override
  public int getRequestMethod() {
    return request.method;
  }
  @Override
  public String getFormatPrefix() {
    return label.getText();
  }
  @Override
  public java.util.List getLinkStarts() {
    return markers.getStarts();
  }
  @Override
  public java.util.List getLinkEnds() {
    return markers.getEnds();
  }
  @Override
  public java.util.List getLinkSkips() {
    return markers.getRequired();
  }
  @Override
  public java.util.List getLinkExcludes() {
    return markers.getOptional();
  }
  @Override
  public SourceInfo getSourceInfo() {
    return source;
  }
  @Override
  public ContentFilter getContentFilter() {
    return filter;
  }
  @Override
  public FilterSettings getItemFilters() {
    return markers;
  }
  @Override
  public Banner getMessageSet() {
    return strips;
  }
  @Override
  public Context getPager() {
    return request;
  }
  @Override
  public ErrorState getSorter() {
    return label;
  }
}
