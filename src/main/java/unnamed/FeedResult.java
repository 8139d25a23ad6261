package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Items read from a feed.
 */
public class FeedResult {

    public List entries = new ArrayList();
}
