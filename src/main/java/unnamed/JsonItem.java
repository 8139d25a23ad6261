package unnamed;

/**
 * One item of a JSON list.
 */
public class JsonItem {

    public String title = "";
    public String date = "";
    public String description = "";
    public String url = "";
}
