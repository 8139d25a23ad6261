package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Start/stop marker pairs whose sections are removed from the page.
 */
public class Excludes implements Serializable {

    private static final long serialVersionUID = 1L;

    public List values = new ArrayList();

    public Excludes() {
    }

    public Excludes(String[] pairs) {
        values.addAll(Arrays.asList(pairs));
    }

    public void setPatterns(List patterns) {
        values = patterns;
    }
}
