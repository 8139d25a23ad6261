package unnamed;

/**
 * One item of a feed.
 */
public class FeedEntry {

    public String title = "";
    public String link = "";
    /** URL of the enclosure, or null */
    public String mediaUrl;
    /** duration as the feed gives it: seconds, or h:mm:ss */
    public String duration = "";

    public String getTitle() {
        return title;
    }

    public String getListenLabel() {
        return title;
    }

    public String getDownloadLabel() {
        return title;
    }

    /**
     * @return the duration as "N min", or as given when it is not a number of seconds
     */
    public String formatDuration(String value) {
        try {
            return (Integer.parseInt(value.trim()) + 59) / 60 + " min";
        }
        catch (Exception e) {
            return value;
        }
    }
}
