/*
 * Holds footer text that starts with a newline and the program line; the second constructor adds a
 * message on the next line.
 */
package unnamed;

public final class Footer 
extends Constants {
  public StringBuffer
  buffer = new StringBuffer();

  public Footer() {
    buffer = new StringBuffer( "\n");
    buffer.append( "Bas de page" 
        + " : " 
        + "Le Localisateur" + " 6.0.9");
  }

  /**
   * @param message texte ajouté à la ligne suivante
   * @param more
   */
  public Footer(String message, boolean more) {
    buffer = new StringBuffer( "\n");
    buffer.append( "Bas de page" 
        + " : " 
        + "Le Localisateur" + " 6.0.9");
    buffer.append( "\n" + message);
  }
}
