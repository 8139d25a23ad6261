package unnamed;

/**
 * Kinds of source; the engine compares SourceInfo.type with their codes.
 */
public enum SourceType {
    TYPE_TEXT("text"),
    TYPE_TEXT_LIST("textlist"),
    TYPE_LIST("list"),
    TYPE_NEWS("news"),
    TYPE_TEXT_NEWS("textnews"),
    TYPE_RSS("rss"),
    TYPE_DOWNLOAD("download"),
    TYPE_JSON("json"),
    TYPE_FLASH("flash"),
    TYPE_LIST_CUSTOM("listcustom"),
    SUBTYPE_NONE("none");

    public String code;

    private SourceType(String code) {
        this.code = code;
    }

    /**
     * @param folder folder name of a source's output
     * @return the folder name, trimmed; "" for null
     */
    public String formatFolder(String folder) {
        return folder == null ? "" : folder.trim();
    }

    /**
     * @return the kind whose code is given, TYPE_TEXT when none matches
     */
    static SourceType fromCode(String code) {
        for (SourceType type : values())
            if (type.code.equals(code))
                return type;
        return TYPE_TEXT;
    }
}
