/*
 * Source that returns fetched content unchanged and keeps whatever identifier it is given. setUrls
 * stores the first value as source.id, and runProcess reports that identifier through UsageTracker
 * and then sets it back to "st", so setUrls must come before each run it applies to. The getters
 * return the fixed request, a ContentFilter limited to the body and default-built filter objects.
 */
package unnamed;

final public class StaticPage extends AbstractLocaliser 
implements Localizable {
  private static final long
  serialVersionUID = 1L;

  private SourceInfo source = 
    new SourceInfo("st", "");

  // Demande utilisateur
  private Context request = 
    new Context("", null, null, 1);
  
  /**
   * The no-argument constructor sets one start marker "<body" and one end marker "</body>".
   */
  private ContentFilter filter = new ContentFilter();
  private Excludes excludes = new Excludes();
  private HeadingFilter replacements = new HeadingFilter();
  private Banner strips = new Banner();

  private ErrorState label = new ErrorState();
  
  private FilterSettings markers = new FilterSettings();

  public StaticPage() {
    super();
  }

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
   * Pas d'intepretation ici
   */
  @Override
  public String parsePage( String content) {
    // No parsing: the fetched text is the result as it stands.
    return content;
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
   * Signale l'utilisation de la source puis remet 
   * son identifiant à "st"
   */
  @Override
  public void runProcess() {
    // The tracker is built only for its constructor's effect; the instance is not kept.
    new UsageTracker( source.getId(), false);

    // After this reset, a run without a new setUrls call reports "st".
    source.id = "st";
  }

  /**
   * @param values identifiant de la source en premier élément
   */
  @Override
  public void setUrls(String[] values) 
    throws ExpectedValuesException {
    // Only the first value is used as the identifier, and any further values are ignored. An empty
    // array throws ExpectedValuesException built from request.method.
    if (values.length > 0) {
      // super.setUrls is not called, so only the identifier changes.
      source.id = values[0];
    }
    else {
      throw new ExpectedValuesException( request.method);
    }
  }
}
