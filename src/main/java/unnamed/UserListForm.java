/*
 * A plain-text source with the same skip patterns and content bounds as the alternate user-list
 * source; only its id and title differ.
 */
package unnamed;

import java.io.Serializable;

/**
 * Source dont les formulaires de liste utilisateur ne sont pas extraits
 */
public final class UserListForm extends PublicBoundsTextSource implements Serializable {

	private static final long serialVersionUID = 1L;

	private Excludes formPatterns = new Excludes(
		new String[]{ "<form", "/form>", "<a class=\"usrlist_input_close", "</a>", "<span class=\"qte\">", "</span>", "<button", "/button>",
			"<a class=\"usrlist_select_close\"", "</a>", "<div class=\"usrlist_btn", "/div>", "<span>Ajouter", "/span>", "<select", "/select>" }
	);

	private ContentFilter listPatterns = new ContentFilter(
			new String[]{"0x93E1DC"},
			new String[]{"0xACD72512"}
	);

	{
		// The .values array is passed whole, so its order of start and end markers must stay as
		// written.
		super.skipList.setPatterns(formPatterns.values);

		super.contentBounds.starts = listPatterns.getStarts();
		super.contentBounds.ends = listPatterns.getEnds();

		// This id is also the id of the generic list source that requires a pattern.
		super.sourceInfo.id = "0x1B26426295";
		super.sourceInfo.title = "0x3F6A86A6D9EDA5";
	}
}
