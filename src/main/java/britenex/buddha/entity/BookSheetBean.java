/*
 * Holds one book sheet: its own descriptive values (title, memo, background link, times, counters
 * and ids) plus the list of books it contains. Fields are private and reached only through getters
 * and setters that pass values straight through with no checks. The class is Serializable, so it
 * can be passed as a serialized object, but Java serialization of it succeeds only if every
 * BookBean held in BookList can be serialized too.
 */
package britenex.buddha.entity;

import java.io.Serializable;
import java.util.List;

public class BookSheetBean implements Serializable {

    private String BgUrl;
    /**
     * The list is stored and returned by reference: setBookList keeps the caller's list and
     * getBookList hands out that same list, so a change made through either is seen by both. It is
     * null until set.
     */
    private List<BookBean> BookList;
    /**
     * BookNums is kept apart from BookList, and nothing here ties it to the list's size, so the
     * two can disagree.
     */
    private int BookNums;
    private String Code;
    private String CreateTime;
    private int Id;
    /**
     * IsRecommand is a String while IsTop is an int, so keep each type when filling this bean.
     */
    private String IsRecommand;
    private int IsTop;
    private String Memo;
    private int Orders;
    private int ScriptureBookTypeId;
    private String Title;
    private int TotalDown;
    private int TotalRead;
    private String UpdateTime;
    private int UserId;

    public String getBgUrl() {
        return BgUrl;
    }

    public List<BookBean> getBookList() {
        return BookList;
    }

    public int getBookNums() {
        return BookNums;
    }

    public String getCode() {
        return Code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getIsRecommand() {
        return IsRecommand;
    }

    public int getIsTop() {
        return IsTop;
    }

    public String getMemo() {
        return Memo;
    }

    public int getOrders() {
        return Orders;
    }

    public int getScriptureBookTypeId() {
        return ScriptureBookTypeId;
    }

    public String getTitle() {
        return Title;
    }

    public int getTotalDown() {
        return TotalDown;
    }

    public int getTotalRead() {
        return TotalRead;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setBgUrl(String bgUrl) {
        BgUrl = bgUrl;
    }

    public void setBookList(List<BookBean> bookList) {
        BookList = bookList;
    }

    public void setBookNums(int bookNums) {
        BookNums = bookNums;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIsRecommand(String isRecommand) {
        IsRecommand = isRecommand;
    }

    public void setIsTop(int isTop) {
        IsTop = isTop;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public void setScriptureBookTypeId(int scriptureBookTypeId) {
        ScriptureBookTypeId = scriptureBookTypeId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setTotalDown(int totalDown) {
        TotalDown = totalDown;
    }

    public void setTotalRead(int totalRead) {
        TotalRead = totalRead;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
