package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The request of a source: URL template, request kind, parameters, expected value count, page
 * encoding and the URL/title pairs a menu offers.
 */
public class Context implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url = "";
    /** request kind handed to ProcessResult */
    public String key;
    /** parameter names: placeholders, bare form fields or fixed name=value pairs */
    public List params = new ArrayList();
    /** expected number of URL values; 0 means no check */
    public int method;
    /** page encoding */
    public String encoding;
    /** title of the selected URL/title pair */
    public String title = "";
    private List entries = new ArrayList();

    public Context() {
    }

    public Context(String url, String key, String[] params) {
        this(url, key, params, 0, null, null);
    }

    public Context(String url, String key, String[] params, int method) {
        this(url, key, params, method, null, null);
    }

    public Context(String url, String key, String[] params, String encoding) {
        this(url, key, params, 0, encoding, null);
    }

    public Context(String url, String key, String[] params, int method, String encoding) {
        this(url, key, params, method, encoding, null);
    }

    public Context(String url, String key, String[] params, int method, String encoding,
            String[] entries) {
        this.url = url;
        this.key = key;
        if (params != null)
            this.params.addAll(Arrays.asList(params));
        this.method = method;
        this.encoding = encoding;
        if (entries != null)
            this.entries.addAll(Arrays.asList(entries));
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }
}
