package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Horaires bus pour le réseau RATP
 * 
 * <pre>
 * Chaque arrêt de la ligne donne deux entrées, une par sens,
 * de code "B" + ligne + "/" + valeur de l'option + "/A" ou "/R".
 * </pre>
 */
final public class RatpBusSchedule
extends AbstractLocaliser 
implements Localizable  {
  private static final long serialVersionUID
    = 1L;

  private SourceInfo source = new SourceInfo( "busratp", "RATP - horaires bus", null, null, "busratpd");

  private Context request = new Context(
      "http://www.ratp.fr/horaires/fr/ratp/bus"
      , "x3"
      , new String[] {
        "busLigneServiceForm[line]",
        "busLigneServiceForm[service]=PP",
        "submit=Valider" } );

  /**
   * "61" is used until setUrls accepts another line number.
   */
  private String 
  line = "61";
  
  private ContentFilter filter = new ContentFilter( new String[] { 
      "alt=\"Ligne", 
  }, new String[] { "</select>" } );
  
  private Excludes excludes = new Excludes();
  private HeadingFilter replacements = new HeadingFilter();
  /**
   * A ResultList, whose title parsePage clears on every call.
   */
  private Banner strips = new ResultList();
  private ErrorState label = new ErrorState();
  private FilterSettings markers = new FilterSettings();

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
  /**
   * Extrait l'information recherchée
   * 
   * @param content Contenu
   * @return Extraction HTML brute
   */
  @Override
  public String parsePage( String content ) {
    // Extraction
    int end;
    // The text before the first "</span>" must be the line heading. On failure, the label content
    // is nulled and the title cleared before the error message is returned.
    if ((end = content.indexOf( "</span>")) == -1) {
      label.sourceLabel = null;
      strips.header = "";
      return getMessage( "error.ligneNotFound");
    }

    String line = content.substring( 0, end);
    line = line.trim();

    // On récupère les 2 sens A-B
    String[] terms = line.split( "/");
    // This needs exactly two terminus names. Example: "X / Y" gives termA "X" and termB "Y"; a
    // name containing "/" makes this fail.
    if (terms.length != 2) {
      label.sourceLabel = null;
      strips.header = "";
      return getMessage( "error.ligneNotFound");
    }
    
    String termA = terms[0].trim();
    String termB = terms[1].trim();
    
    // Each <option>…</option> element becomes one stop.
    HtmlCursor scanner = new HtmlCursor( content);
    scanner.addStart( "<option");
    scanner.addEnd( "</option>");
    scanner.skipEndTag = true;

    ArrayList array = scanner.collectBlocks();
    List skip = Arrays.asList( new String[] {
        "<", ">" });

    strips.header = "";

    for (int index = 0 ; index < array.size() ; index++) {

      String value = (String) array.get( index);

      String code = HtmlCursor.attribute( value, "value");

      String route = "";
      route = "B" + this.line;
      route += "/" + code;

      // Suppression des balises
      String quote = removeSections( value, skip);

      //
      // On ajoute les 2 sens 
      addDocumentItem( quote + ", vers " + termA);
      // Each stop adds a description followed by its code: A goes towards termA and R towards
      // termB.
      addDocumentItem( route + "/A");
      
      addDocumentItem( quote + ", vers " + termB);
      addDocumentItem( route + "/R");
    }

    // Les arrêts ajoutés sont gérés par la classe de base.
    String quote = renderDocument( "Ligne " + this.line + " " + termA + " - " + termB);
    return quote;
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

  /**
   * Un seul code attendu : le numéro de ligne, préfixé ensuite par B
   * 
   * @param values codes demandés
   */
  @Override
  public void setUrls(String[] values) 
    throws ExpectedValuesException {
    

    // Only a single value is checked and prefixed; other lengths go to the superclass unchanged.
    if (values.length == 1) {
      // Récupération du numéro de ligne
      int code = 0;
      try {
        // Non-numeric input becomes an ExpectedValuesException.
        code = Integer.valueOf( values[0]);
      }
      catch( Exception e) {
        throw new ExpectedValuesException( getMessage( "error.busrerratp.notfound"));
      }
      
      // Contrôle du code
      if ((code < 20 || code > 600))
        throw new ExpectedValuesException( getMessage( "error.busrerratp.notfound"));
      
      // Only codes from 20 to 600 inclusive reach this point. The text is kept as given, so "061"
      // stays "061".
      this.line = values[0];
      
      // Lettre du module
      values[0] = "B" + this.line;
    }
    
    // Values[0] was changed in place, so the caller's array now holds the B-prefixed code.
    super.setUrls( values);
  }
}
