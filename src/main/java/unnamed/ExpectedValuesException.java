/*
 * Carries a caller's message, or a count passed as text for the template's {0} slot.
 */
package unnamed;

public final class ExpectedValuesException extends MessageException
{

	private static final long serialVersionUID = 1L;

  public ExpectedValuesException(int nbvals)
  {
    super("{0} Valeur(s) attendue(s)",nbvals + ""); 
  }

  public ExpectedValuesException(String message)
  {
    super(message); 
  }

}
