package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Describes a prize gift with an id, title, picture URL and memo. Its setters return this so calls
 * can chain, for example new PrizeGiftBean().setId(1).setTitle(t).
 */
public class PrizeGiftBean implements Serializable {

   private int Id;
   private String Title;
   private String PicUrl;
   private String Memo;//备注//显示兑换成功时查方式

    public int getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public String getTitle() {
        return Title;
    }

    public PrizeGiftBean setId(int id) {
        Id = id;
        return this;
    }

    public PrizeGiftBean setMemo(String memo) {
        Memo = memo;
        return this;
    }

    public PrizeGiftBean setPicUrl(String picUrl) {
        PicUrl = picUrl;
        return this;
    }

    public PrizeGiftBean setTitle(String title) {
        Title = title;
        return this;
    }
}
