/*
 * Configures an article source with one start marker and two end markers, both copied into the
 * inherited content filter before the id and title are set.
 */
package unnamed;

import java.io.Serializable;

public final class SeptenaryTableConfig extends ArticleSource implements Serializable {

  private static final long serialVersionUID = 1L;
  /** 文字列リスト群 */
  private ContentFilter stringLists = new ContentFilter(new String[] { "0xB50F26552186A1C8FC1EFA3B2386A4C5FD002B54" }, // 开始リスト
      new String[] { "0x5F64CBE211FB1B22406287A8002B432141", "0xB50F26552186A1C8FC1EFA3B2384B8C0ED00ED41609BB8C0F3042B46" }); // 终结リスト
  
  public SeptenaryTableConfig() {
    super.getContentFilter().starts = stringLists.getStarts();
    super.getContentFilter().ends = stringLists.getEnds();
    // This id equals the one SenaryTableConfig gives its info.
    super.getSourceInfo().id = "0xE30F2B40";
    super.getSourceInfo().title = "0x6FAADAA9EF22516F8C2DD9EE1EED2D6098BBCCE507225221876CA8E51E2E42662D";
  }
}
