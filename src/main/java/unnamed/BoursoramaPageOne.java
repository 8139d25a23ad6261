/*
 * Reads one quote row from a page of the SBF 120 table and renders it as several lines of text.
 * The fields fix the request (address, key, method, character set and a list of labels each
 * preceded by "#") and the filter objects, and the Localizable getters hand those objects out.
 * parsePage takes a row index from the first entry of sourceUrls, reads a date and a time from the
 * first two spans whose class starts with "date", then reads the cells between <tbody> and the
 * next </table>. Each output line is one cell followed by a French label.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Boursorama.com SBF 120 first page
 */
final public class BoursoramaPageOne extends AbstractLocaliser implements Localizable {
  private static final long
  serialVersionUID = 1L;

  /**
   * Id "cac0" and the display label returned by getSourceInfo; the label ends with a newline.
   */
  private SourceInfo source = new SourceInfo( "cac0", "Boursorama, indice SBF120 page 1/3" + "\n", SourceType.TYPE_FLASH.code, SourceType.SUBTYPE_NONE.code);
  
  // http://www.boursorama.com/bourse/actions/cours_az.phtml
  private Context request = new Context( 
      "http://www.boursorama.com/bourse/actions/cours_az.phtml?"
      + "MARCHE=1rPPX4"
      // non PEA
      + "&pea=0"
      // non PEA PME
      + "&peapme=0"
      // tri A-Z
      + "&sort%5Blibelle%5D=ASC", 
      
      "x4", null, 0, "iso-8859-1",
      new String[] {
          "#", "ACCOR",
          "#", "ADOCIA",
          "#", "AEROPORTS DE PARIS",
          "#", "AIR FRANCE - KLM",
          "#", "AIR LIQUIDE",
          "#", "AIRBUS GROUP",
          "#", "ALCATEL-LUCENT",
          "#", "ALSTOM",
          "#", "ALTEN",
          "#", "ALTRAN TECHNOLOGIES",
          "#", "APERAM REG.",
          "#", "ARCELORMITTAL REG",
          "#", "ARKEMA",
          "#", "ATOS",
          "#", "AXA",
          "#", "BIC",
          "#", "BIOMERIEUX",
          "#", "BNP PARIBAS",
          "#", "BOLLORE",
          "#", "BOUYGUES",
          "#", "BUREAU VERITAS",
          "#", "CAP GEMINI",
          "#", "CARREFOUR",
          "#", "CASINO GUICHARD",
          "#", "CGG",
          "#", "CNP ASSURANCES",
          "#", "COFACE",
          "#", "CREDIT AGRICOLE SA",
          "#", "DANONE",
          "#", "DASSAULT SYSTEMES",
          "#", "EDENRED",
          "#", "EDF",
          "#", "EIFFAGE",
          "#", "ELIOR",
          "#", "ELIS",
          "#", "ENGIE",
          "#", "ERAMET",
          "#", "ESSILOR INTERNATIONAL",
          "#", "EULER HERMES GROUP",
          "#", "EURAZEO",
          "#", "EUROFINS SCIENTIFIC",
          "#", "EURONEXT",
          "#", "GEMALTO",
          "#", "SOLVAY",
          "#", "UNIBAIL-RODAMCO" });
  
  /**
   * No start markers and one null end marker; the two-argument constructor leaves enabled true.
   */
  private ContentFilter filter = new ContentFilter( new String[] { }, new String[1] );
  private Excludes excludes = new Excludes();
  private HeadingFilter replacements = new HeadingFilter();
  private Banner strips = new Banner();
  private ErrorState label = new ErrorState();
  private FilterSettings markers = new FilterSettings();


  public BoursoramaPageOne() {
    super();
  }

  /**
   * Grab in the HTML page the quotes 
   */
  @Override
  public String parsePage( String content) {
    // Without a row index there is nothing to pick, so an empty string is returned, the same
    // result as any missing marker below.
    if (sourceUrls.length == 0) 
      return "";
    // A first entry that is not an integer throws NumberFormatException instead of returning an
    // empty string.
    int page = Integer.valueOf(sourceUrls[0]);

    int start = content.indexOf( "<span class=\"date");
    if (start == -1)
      return "";

    int end = content.indexOf( "</span>", start);
    if (end == -1)
      return "";
    String[] separator = new String[] { "<", ">"};
    // The span text from its opening tag up to, but not including, </span> is passed to
    // stripMarkers with the < and > separators.
    String date = OptionParser.stripMarkers( content.substring( start, end), separator);
    
    // The search resumes at the first span's end, so the second date span is found and read as the
    // time.
    start = content.indexOf( "<span class=\"date", end);
    if (start == -1)
      return "";
    end = content.indexOf( "</span>", start);
    if (end == -1)
      return "";
    String hour = OptionParser.stripMarkers( content.substring( start, end), separator);
    
    // The table search restarts at the top of the page, independent of where the spans were.
    start = content.indexOf( "<tbody>");
    if (start == -1)
      return "";
    end  = content.indexOf( "</table>", start);
    if (end == -1)
      return "";
    String table = content.substring( start, end);
    
    ArrayList results = OptionParser.splitCells( table);
    
    // Rows are read 10 entries apart starting at entry 1: index 0 gives offset 1, index 2 gives
    // 21. Entry offset+1 is skipped, and the list needs at least offset+9 entries, otherwise get
    // throws IndexOutOfBoundsException.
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
    // The last line has no trailing newline.
    quotes += results.get( offset + 8) + " Volume";
    
    return quotes;
  }


  /**
   * This and the following overrides return the fields above, or values read from them, so callers
   * share this instance's objects.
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
