package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Title/URL pairs rendered as a list, with its heading and output mode.
 */
public class OutputDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    public List items = new ArrayList();
    public String heading;
    /** "w" for plain text, otherwise HTML */
    public String mode;
}
