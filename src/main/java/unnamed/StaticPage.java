package unnamed;

final public class StaticPage extends BaseSource 
implements Schedule {
  private static final long
  serialVersionUID = 1L;

  /**
   * "st" is the identifier runProcess restores after each run.
   */
  private LabelInfo source = 
    new LabelInfo("st", "");

  // Demande utilisateur
  private EntryDescriptor request = 
    new EntryDescriptor();
  
  /**
   * The default filter keeps the portion from "<body" to "</body>".
   */
  private ArrayFilter filter = new ArrayFilter();
  private HeaderMarkers excludes = new HeaderMarkers();
  private CellMarkers replacements = new CellMarkers();
  private Messages strips = new Messages();

  private OutputBuffer label = new OutputBuffer();
  
  private GroupLists markers = new GroupLists();

  public StaticPage() {
    super();
  }

  @Override
  public String getUrl() {
    return request.getUrl();
  }
  @Override
  public java.util.List getItems() {
    return request.items;
  }
  @Override
  public String getCode() {
    return request.code; 
  }
  @Override
  public java.util.List getFilters() {
    return excludes.entries;
  }
  @Override
  public java.util.List getReplacements() {
    return replacements.entries;
  }
  @Override
  public java.util.List getStrips() {
    return strips.entries;
  }
  @Override
  public int getDepth() {
    return request.depth;
  }
  @Override
  public String getLabel() {
    return label.getText();
  }
  /**
   * Pas d'intepretation ici
   */
  @Override
  public String parseSchedule( String content) {
    // The content is returned unchanged, whatever it holds.
    return content;
  }
  @Override
  public java.util.List getStartMarkers() {
    return markers.getStarts();
  }
  @Override
  public java.util.List getEndMarkers() {
    return markers.getEnds();
  }
  @Override
  public java.util.List getRemoveMarkers() {
    return markers.getRemovals();
  }
  @Override
  public java.util.List getReplaceMarkers() {
    return markers.getReplacements();
  }
  @Override
  public LabelInfo getSource() {
    return source;
  }
  @Override
  public ArrayFilter getFilter() {
    return filter;
  }
  @Override
  public GroupLists getMarkers() {
    return markers;
  }
  @Override
  public Messages getStripsRule() {
    return strips;
  }
  @Override
  public EntryDescriptor getRequest() {
    return request;
  }
  @Override
  public OutputBuffer getLabelRule() {
    return label;
  }

  /**
   * Signale l'utilisation de la source puis remet 
   * son identifiant à "st"
   */
  @Override
  public void runProcess() {
    // The usage report must come first so it sees the identifier set by setUrls; resetting first
    // would always report "st".
    new UsageTracker( source.getId(), false);

    source.id = "st";
  }

  /**
   * @param values identifiant de la source en premier élément
   */
  @Override
  public void setUrls(String[] values) 
    throws ScheduleException {
    // Only the first value is used as the identifier, and any further values are ignored. An empty
    // array throws ScheduleException built from request.depth.
    if (values.length > 0) {
      // The identifier stays in place until runProcess puts "st" back.
      source.id = values[0];
    }
    else {
      throw new ScheduleException( request.depth);
    }
  }
}
