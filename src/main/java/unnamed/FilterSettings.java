/*
 * Holds the five marker lists that pick links from a page, plus two flags. Each constructor copies
 * the given arrays into the field lists and skips any null array, so every list is non-null,
 * though possibly empty. The getters return the live lists and setExcludes swaps one out, so a
 * change made through them shows in every later read.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The lists that pick the links of a page: start markers, end markers, substrings a link must
 * contain, substrings that exclude a link, and optional items.
 */
public class FilterSettings implements Serializable {

    private static final long serialVersionUID = 1L;

    public List starts = new ArrayList();
    public List ends = new ArrayList();
    public List required = new ArrayList();
    public List excludes = new ArrayList();
    public List optional = new ArrayList();
    public boolean keepSpaces;
    public boolean dropDuplicates;

    public FilterSettings() {
    }

    public FilterSettings(String[] starts, String[] ends) {
        this(starts, ends, null, null, null);
    }

    public FilterSettings(String[] starts, String[] ends, String[] required, String[] excludes) {
        this(starts, ends, required, excludes, null);
    }

    /**
     * Null arguments leave their list empty; for example, the two-array form yields empty
     * required, excludes and optional lists.
     */
    public FilterSettings(String[] starts, String[] ends, String[] required, String[] excludes,
            String[] optional) {
        addAll(this.starts, starts);
        addAll(this.ends, ends);
        addAll(this.required, required);
        addAll(this.excludes, excludes);
        addAll(this.optional, optional);
    }

    /**
     * addAll copies the elements, so later writes to the array do not reach the list.
     */
    private static void addAll(List list, String[] values) {
        if (values != null)
            list.addAll(Arrays.asList(values));
    }

    public List getStarts() {
        return starts;
    }

    public List getEnds() {
        return ends;
    }

    public List getRequired() {
        return required;
    }

    public List getExcludes() {
        return excludes;
    }

    /**
     * The list is stored as given, without a copy; passing null makes getExcludes return null.
     */
    public void setExcludes(List excludes) {
        this.excludes = excludes;
    }

    public List getOptional() {
        return optional;
    }
}
