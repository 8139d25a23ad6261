/*
 * Serializable Banner whose constructor sets a French header and a not-found message starting with
 * a newline.
 */
package unnamed;

import java.io.Serializable;

/**
 * Liste des articles
 */
public final class ArticleList
extends Banner
implements Serializable {
  private static final long
  serialVersionUID = 1L;

  public ArticleList() {
    header = "Liste des articles";
    message = "\n" 
      + "La liste des articles n\'a pas été localisée";
  }
}
