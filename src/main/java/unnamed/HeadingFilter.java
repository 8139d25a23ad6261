package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Old/new pairs replaced in the page text, and the headings of the page.
 */
public class HeadingFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    public List values = new ArrayList();
    public List headings = new ArrayList();

    public HeadingFilter() {
    }

    public HeadingFilter(String[] pairs) {
        values.addAll(Arrays.asList(pairs));
    }

    public HeadingFilter(String[] pairs, String[] headings) {
        this(pairs);
        this.headings.addAll(Arrays.asList(headings));
    }
}
