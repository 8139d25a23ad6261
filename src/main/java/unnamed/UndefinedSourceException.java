/*
 * Passes the given text to fill the {0} slot of a fixed template.
 */
package unnamed;

public final class UndefinedSourceException extends MessageException
{

  private static final long serialVersionUID = 1L;

  public UndefinedSourceException(String message)
  {
    super("Source {0} non définie",message);

  }

}
