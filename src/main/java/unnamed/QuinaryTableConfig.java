package unnamed;

import java.io.Serializable;

/**
 * One start marker and two end markers, both copied into the inherited filter.
 */
public final class QuinaryTableConfig extends ArticleSource implements Serializable {

  private static final long serialVersionUID = 1L;
  /** 文字列リスト群 */
  private ContentFilter stringLists = new ContentFilter(new String[] { "0x5FA9C0FFCB204B6296B894D5CD2E51758CA8C3EEC831447997" }, // 开始リスト
      new String[] { "0xF9436A9965CAE50C30523E7F67C8FB1F26426D8862DAEE0E2C4D6584B7D0", "0x1B658CBB87EC072E5274509189EA1D3148648FAA84FC003F556A86AADAA6DC" }); // 终结リスト
  
  public QuinaryTableConfig() {
    super.getContentFilter().starts = stringLists.getStarts();
    super.getContentFilter().ends = stringLists.getEnds();
    // This is the only article config here that sets the pager encoding, using the same literal
    // QuaternaryTableConfig passes to its Context.
    super.pager.encoding = "utf-8";
    super.getSourceInfo().id = "0x1D3052648C";
    super.getSourceInfo().title = "0x226098B7D9E2003F0F4A81B9CCFB092E536A82A3C8E5A5";
  }
  
}
