package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the page of a request: fills the URL and form from the values, sends it and decodes the
 * answer.
 */
public class ProcessResult {

    private static final int TIMEOUT = 15000;

    static {
        // keeps the session cookie of a login for the requests that follow
        if (CookieHandler.getDefault() == null)
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
    }

    /** options of the request, url and pageUrl filled here */
    public Options options = new Options();
    /** the page, null when it could not be read */
    public String pageText;
    /** the request key */
    public String key;
    /** the title of the request, "%n" replaced by the title of the page reached */
    public String summary = "";

    /**
     * @param url URL template, with the placeholders of params
     * @param title title of the request, or null
     * @param key x4, x8, x9: GET; x1: GET form; x2, x3, x5, x6: POST form
     * @param params placeholders ("%1"), bare form fields, or fixed name=value pairs
     * @param values the values, by position of the placeholders and bare fields; more values
     *        than bare fields are read as name/value pairs
     * @param sourceName name of the calling source
     * @param encoding page encoding, or null for the response's own
     */
    public void apply(String url, String title, String key, List params, String[] values,
            String sourceName, String encoding) {
        this.key = key;
        pageText = null;
        if (values == null)
            values = new String[0];
        if (params == null)
            params = new ArrayList();
        Charset charset = charset(encoding);
        try {
            List<String> fields = new ArrayList<String>();
            int position = 0;
            for (Object item : params) {
                String param = (String) item;
                if (param.indexOf('=') != -1) {
                    fields.add(param);
                    continue;
                }
                String value = position < values.length ? values[position] : "";
                position++;
                if (param.startsWith("%")) {
                    int at = url.indexOf(param);
                    // a value put in a query parameter is encoded, but for the "&" and "=" of
                    // the parameters it hands on; a URL put whole is not
                    if (at > 0 && url.charAt(at - 1) == '=')
                        value = URLEncoder.encode(value, charset).replace("%26", "&").replace("%3D", "=");
                    url = url.replace(param, value);
                }
                else
                    fields.add(param + "=" + URLEncoder.encode(value, charset));
            }
            if (position > 0 && values.length > position && !fields.isEmpty()) {
                fields.clear();
                for (Object item : params)
                    if (((String) item).indexOf('=') != -1)
                        fields.add((String) item);
                for (int i = 0; i + 1 < values.length; i += 2)
                    fields.add(URLEncoder.encode(values[i], charset) + "="
                            + URLEncoder.encode(values[i + 1], charset));
            }
            String form = String.join("&", fields);
            boolean post = "x2".equals(key) || "x3".equals(key) || "x5".equals(key)
                    || "x6".equals(key);
            String pageUrl = url;
            if ("x1".equals(key) && form.length() > 0)
                pageUrl = url + (url.indexOf('?') == -1 ? "?" : "&") + form;
            options.url = url;
            options.pageUrl = pageUrl;

            HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Localisateur)");
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=" + charset.name());
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes(charset));
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            in.close();
            if (encoding == null || encoding.length() == 0)
                charset = charset(contentCharset(connection.getContentType()));
            pageText = new String(bytes.toByteArray(), charset);
        }
        catch (Exception e) {
            pageText = null;
        }
        if (title != null)
            summary = title.replace("%n", pageTitle(pageText));
    }

    private static Charset charset(String name) {
        try {
            if (name != null && name.length() > 0)
                return Charset.forName(name);
        }
        catch (Exception e) {
            // unknown name: the default below
        }
        return Charset.forName("UTF-8");
    }

    private static String contentCharset(String contentType) {
        int at = contentType == null ? -1 : contentType.toLowerCase().indexOf("charset=");
        return at == -1 ? null : contentType.substring(at + 8).replace("\"", "").trim();
    }

    private static String pageTitle(String page) {
        int start = page == null ? -1 : page.indexOf("<title>");
        int end = start == -1 ? -1 : page.indexOf("</title>", start);
        return end == -1 ? "" : page.substring(start + 7, end).trim();
    }
}
