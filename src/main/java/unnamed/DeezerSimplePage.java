/*
 * A plain-text source that only sets its identity, and shares its id with the list-based page
 * source.
 */
package unnamed;

import java.io.Serializable;

public final class DeezerSimplePage extends PublicBoundsTextSource implements Serializable {

	private static final long serialVersionUID = 1L;

	{
		super.sourceInfo.id = "0xDAF302";
		super.sourceInfo.title = "0x236688BFCCFBA5";
	}
}
