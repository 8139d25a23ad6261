package unnamed;

import java.util.Iterator;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Reads a JSON list: the document's array, or its first array member, of objects with title,
 * date, description and url.
 */
public class JsonReader {

    private final String text;

    /**
     * @param text the JSON document
     * @param sourceLabel code of the calling source
     */
    public JsonReader(String text, String sourceLabel) {
        this.text = text;
    }

    public JsonResult parse() {
        JsonResult result = new JsonResult();
        try {
            JsonNode list = new ObjectMapper().readTree(text);
            if (!list.isArray())
                for (Iterator<JsonNode> members = list.getElements(); members.hasNext();) {
                    JsonNode member = members.next();
                    if (member.isArray()) {
                        list = member;
                        break;
                    }
                }
            for (Iterator<JsonNode> nodes = list.getElements(); list.isArray() && nodes.hasNext();) {
                JsonNode node = nodes.next();
                JsonItem item = new JsonItem();
                item.title = node.path("title").asText();
                item.date = node.path("date").asText();
                item.description = node.path("description").asText();
                item.url = node.path("url").asText();
                if (item.url.length() > 0)
                    result.items.add(item);
            }
        }
        catch (Exception e) {
            // not JSON: no item
        }
        return result;
    }
}
