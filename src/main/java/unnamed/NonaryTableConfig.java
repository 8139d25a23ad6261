/*
 * Configures an article source: the constructor copies one start list and one end list into the
 * inherited content filter, then sets the source id and title.
 */
package unnamed;

import java.io.Serializable;

public final class NonaryTableConfig extends ArticleSource implements Serializable {

  private static final long serialVersionUID = 1L;
  /** 文字列リスト群 */
  private ContentFilter stringLists = new ContentFilter(new String[] { "0xAAD72510", "0xAAD72511", "0xAAD72512"}, // 开始リスト
      new String[] { "0x6893ED04330F6A8772B3AB1E25407388A2CC" }); // 终结リスト
  
  public NonaryTableConfig() {
    super.getContentFilter().starts = stringLists.getStarts();
    super.getContentFilter().ends = stringLists.getEnds();
    super.getSourceInfo().id = "0x1D3052668F";
    super.getSourceInfo().title = "0xE0294B662D";
  }
}
