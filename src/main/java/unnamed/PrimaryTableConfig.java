/*
 * Configures an article source with one start marker and three end markers, copied into the
 * inherited content filter before the id and title are set.
 */
package unnamed;

import java.io.Serializable;

public final class PrimaryTableConfig extends ArticleSource implements Serializable {

  private static final long serialVersionUID = 1L;
  /** 文字列リスト群 */
  private ContentFilter stringLists = new ContentFilter(new String[] { "0xF9436A9965C0EDD819016295B9C0EC07220C6382A9D0"}, // 开始リスト
      new String[] { "0x5FA9C0FFCB26433E7F67C8FB1F26426D8862D9EE072E536687", "0x71CBE211ED426D84B8DAB6F7EF536082A1DA", "0xF9436A9965CAE50C30523E7F67C8EDC8244E608AA1CC" }); // 终结リスト
  
  public PrimaryTableConfig() {
    // Field initializers run before this body, so stringLists is already built here.
    super.getContentFilter().starts = stringLists.getStarts();
    super.getContentFilter().ends = stringLists.getEnds();
    super.getSourceInfo().id = "0x3F527486A6CA";
    super.getSourceInfo().title = "0x034B769B65B9DCFEED216098B7DAE2003F0D6482A261";
  }
  
}
