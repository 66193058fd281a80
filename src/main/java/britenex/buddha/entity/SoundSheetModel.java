/*
 * Carries one sheet's display data on top of BaseUserModel and implements Serializable. Its
 * capitalized fields follow the keys of the sample in the class comment. isChoose holds a
 * selection mark that starts false.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 * Java serialization writes the fields of a superclass only if that superclass is itself
 * Serializable. Otherwise it rebuilds them through the superclass's no-argument constructor.
 */
public class SoundSheetModel extends BaseUserModel implements Serializable {


    /**
     * BgUrl : string
     * Id : 0
     * Title : string
     * TotalAudition : 0
     * TotalDown : 0
     * TotalSongs : 0
     */
    private boolean isChoose = false;
    private String BgUrl;
    private int Id;
    private String Title;
    private int TotalAudition;
    private int TotalDown;
    private int TotalSongs;

    public String getBgUrl() {
        return BgUrl;
    }

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalAudition() {
        return TotalAudition;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public int getTotalSongs() {
        return TotalSongs;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    /**
     * Only this setter and isChoose() touch the selection mark. Nothing here resets it, so it
     * keeps its value until it is set again.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setTotalAudition(int TotalAudition) {
        this.TotalAudition = TotalAudition;
    }

    public void setTotalDown(int TotalDown) {
        this.TotalDown = TotalDown;
    }

    public void setTotalSongs(int TotalSongs) {
        this.TotalSongs = TotalSongs;
    }
}
