package unnamed;

/**
 * Drapeaux
 */
public final class Flag {
  /**
   * Etat du drapeau
   */
  public boolean
  value = false;

  /**
   * The default constructor leaves the flag down.
   */
  public Flag() {
  }

  public Flag( boolean value ) {
    this.value = value;
  }
}
