package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * URLs and titles of the links listed in the last result.
 */
public class LinkList implements Serializable {

    private static final long serialVersionUID = 1L;

    public List urls = new ArrayList();
    public List titles = new ArrayList();

    public void clear() {
        urls.clear();
        titles.clear();
    }
}
