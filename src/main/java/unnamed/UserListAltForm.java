/*
 * A plain-text source that bounds its content with one start/end pair and gives the skip list the
 * markup of the user-list form controls to leave out. It shares its id with the alternate generic
 * list source.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source dont les formulaires de liste utilisateur ne sont pas extraits
 */
public final class UserListAltForm extends PublicBoundsTextSource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sixteen strings make eight opening/closing marker pairs, from <form … /form> to <select …
	 * /select>; keep the count even if you edit them.
	 */
	private Excludes formPatterns = new Excludes(
			new String[]{ "<form", "/form>", "<a class=\"usrlist_input_close", "</a>", "<span class=\"qte\">", "</span>", "<button", "/button>",
					"<a class=\"usrlist_select_close\"", "</a>", "<div class=\"usrlist_btn", "/div>", "<span>Ajouter", "/span>", "<select", "/select>" }
	);

	private ContentFilter listPatterns = new ContentFilter(
			new String[]{"0x93E1DC"},
			new String[]{"0xACD72512"}
	);

	{
		super.skipList.setPatterns(formPatterns.values);

		super.contentBounds.starts = listPatterns.getStarts();
		super.contentBounds.ends = listPatterns.getEnds();

		super.sourceInfo.id = "0x3D486484B797";
		super.sourceInfo.title = "0xFB26426295A983A9072E0F740CA1CCEC1F264E6F43A9DCA9082C48742D";
	}
}
