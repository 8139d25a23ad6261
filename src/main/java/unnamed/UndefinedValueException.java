/*
 * Passes the caller's text along with a fixed template that has no {0} slot.
 */
package unnamed;

public final class UndefinedValueException extends MessageException
{

	private static final long serialVersionUID = 1L;

  public UndefinedValueException(String message)
  {
    super("Valeur à localiser non définie",message);

  }

}
