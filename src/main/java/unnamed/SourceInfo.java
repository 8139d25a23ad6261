package unnamed;

import java.io.Serializable;

/**
 * Identity of a source: its code, heading, kind and the code its output links point to.
 */
public class SourceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** the source's own code */
    public String id;
    /** display heading */
    public String title;
    /** a SourceType code; TYPE_TEXT when not given */
    public String type;
    /** subtype */
    public String variant;
    /** code that output links point to; the id when not given */
    public String label;
    /** kind matching the type given at construction */
    public SourceType sourceType;

    public SourceInfo(String id, String title) {
        this(id, title, null, null, null);
    }

    public SourceInfo(String id, String title, String type) {
        this(id, title, type, null, null);
    }

    public SourceInfo(String id, String title, String type, String variant) {
        this(id, title, type, variant, null);
    }

    public SourceInfo(String id, String title, String type, String variant, String label) {
        this.id = id;
        this.title = title;
        this.type = type != null ? type : SourceType.TYPE_TEXT.code;
        this.variant = variant != null ? variant : SourceType.SUBTYPE_NONE.code;
        this.label = label;
        this.sourceType = SourceType.fromCode(this.type);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label != null ? label : id;
    }
}
