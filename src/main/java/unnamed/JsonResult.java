package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Items read from a JSON list.
 */
public class JsonResult {

    public List items = new ArrayList();
}
