/*
 * Configures an article source with a single start marker and four end markers, copied into the
 * inherited content filter, followed by the source id and title.
 */
package unnamed;

import java.io.Serializable;

public final class TertiaryTableConfig extends ArticleSource implements Serializable {

  private static final long serialVersionUID = 1L;
  /** 文字列リスト群 */
  private ContentFilter stringLists = new ContentFilter(new String[] { "0x3D84B7DBE20E2944" }, // 开始リスト
      new String[] { "0xD721487743A8C3EA1E301C5D45A2C8E01B3F4E6E8262C9E50A203B2351", "0x5FA6DAE20F220F648FA6DAFCD819016A81B8C0ED00EA407397", "0x3D96AACAFD042C4D", "0x7186EA1D3148648FAA95" }); // 终结リスト
  
  public TertiaryTableConfig() {
    super.getContentFilter().starts = stringLists.getStarts();
    // Both lists replace the inherited filter's fields outright rather than adding to them.
    super.getContentFilter().ends = stringLists.getEnds();
    super.getSourceInfo().id = "0xC1EC03";
    super.getSourceInfo().title = "0xAAE10C294B6681ACCCFCA5";
  }
  
}
