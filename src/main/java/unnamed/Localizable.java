package unnamed;

import java.util.List;

/**
 * What every source supplies to the engine (AbstractLocaliser).
 */
public interface Localizable {

    /** @return URL template of the request */
    String getUrl();

    /** @return request parameter names */
    List getParams();

    /** @return request kind key handed to ProcessResult */
    String getRequestKey();

    /** @return start/stop marker pairs whose sections are removed */
    List getSkipPatterns();

    /** @return old/new pairs replaced in the text */
    List getReplacements();

    /** @return keyword/message pairs: the first keyword found aborts with its message */
    List getNotFoundPatterns();

    /** @return number of URL values setUrls expects; 0 means no check */
    int getRequestMethod();

    /** @return text put before the result in "w" mode */
    String getFormatPrefix();

    /** @return the page text after the source's own processing */
    String parsePage(String content);

    /** @return link start markers */
    List getLinkStarts();

    /** @return link end markers */
    List getLinkEnds();

    /** @return substrings a link must contain */
    List getLinkSkips();

    /** @return optional items */
    List getLinkExcludes();

    SourceInfo getSourceInfo();

    ContentFilter getContentFilter();

    FilterSettings getItemFilters();

    Banner getMessageSet();

    Context getPager();

    ErrorState getSorter();
}
