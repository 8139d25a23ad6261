/*
 * A plain-text source that only sets its identity, and shares its id with the list-based page
 * source.
 */
package unnamed;

import java.io.Serializable;

public final class DailymotionSimplePage extends PublicBoundsTextSource implements Serializable {

	private static final long serialVersionUID = 1L;

	{
		super.sourceInfo.id = "0xB8CB";
		super.sourceInfo.title = "0xCD0C264B7A80A4DBE20A2BE9";
	}
}
