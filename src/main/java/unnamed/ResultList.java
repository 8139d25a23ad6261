/*
 * Banner preset with a French results header and a not-found message starting with a newline;
 * constructors differ in taking a custom header or passing messages to Banner.
 */
package unnamed;

import java.io.Serializable;

/**
 * Liste des résultats
 */
public final class ResultList
extends Banner
implements Serializable {
  private static final long
  serialVersionUID = 1L;

  public ResultList() {
    header = "Liste des résultats";
    message = "\n" + "La liste des résultats n\'a pas été localisée";
  }

  public ResultList( final String header ) {
    this.header = header;
    this.message = "\n"
      + "La liste des résultats n\'a pas été localisée";
  }

  public ResultList( final String[] messages ) {
    super( messages );
    header = "Liste des résultats";
    message = "\n"
      + "La liste des résultats n\'a pas été localisée";
  }

}
