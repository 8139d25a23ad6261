package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Marqueurs de début et de fin de portions de page
 */
public final class ContentFilter {

  /**
   * Liste des marqueurs de début
   */
  public List
  starts = new ArrayList();

  /**
   * Liste des marqueurs de fin 
   */
  public List
  ends = new ArrayList();

  /**
   * Interrupteur, désactivé par le constructeur à quatre arguments
   */
  public boolean
  enabled = true;

  private Cleaner
  cleaner = new Cleaner();

  /**
   * Splitting on "!" gives the pair "<body" and "</body>", so by default the whole page body is
   * kept.
   */
  public ContentFilter() {

    // On considère que la définition de portion de 
    // page est de la forme :  <markerstartA!markerEndA>
    String[] values = "<body!</body>".split( "!" );

    starts.addAll( Arrays.asList( new String[] {
      values[0] } ) );

    ends.addAll( Arrays.asList( new String[] {
      values[1] } ) );
  }

  public ContentFilter( String[] starts
                      , String[] ends ) {

    // The field lists are never null here; the arguments must not be null, or Arrays.asList
    // throws.
    if (this.starts != null)
      this.starts.addAll( Arrays.asList( starts) );

    if (this.ends != null)
      this.ends.addAll( Arrays.asList( ends) );
  }

  public ContentFilter( String[] starts
                      , String[] ends 
                      , boolean startsClean
                      , boolean endsClean ) {

    if (this.starts != null)
      this.starts.addAll( Arrays.asList( starts) );

    if (this.ends != null)
      this.ends.addAll( Arrays.asList( ends) );

    // This fills the lists like the two-argument form but leaves the filter switched off.
    enabled = false;
  }

  /**
   * Nettoie les marqueurs de début et en retire les backslash
   */
  public List getStarts() {
    // The list is rewritten in place, so each call cleans values already cleaned. Example: a
    // marker a\b becomes ab.
    for (int index = 0 ; starts != null && index < starts.size() ; index++) {
      String value = (String) starts.get( index );
      value = cleaner.clean( value );
      starts.set( index, value.replace( "\\", "" ) );
    }
    return starts;
  }
  /**
   * Nettoie les marqueurs de fin et en retire les backslash
   */
  public List getEnds() {
    // This changes the stored list in place, as getStarts does.
    for (int index = 0 ; ends != null && index < ends.size() ; index++) {
      String value = (String) ends.get( index );
      value = cleaner.clean( value );
      ends.set( index, value.replace( "\\", "" ) );
    }
    return ends;
  }
  
}
