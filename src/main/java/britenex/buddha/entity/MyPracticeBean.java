/*
 * Describes one item in the user's list of practices (我的功课): text, title, background image, button
 * label, ordering, two ids, total merit value, last finish date and a day count. Every setter
 * returns this, so an instance can be built in a single chain. The class is Serializable, so the
 * whole object can be passed between components or written to a stream. All fields are plain
 * values with no cross-field checks.
 */
package britenex.buddha.entity;

import java.io.Serializable;

//我的功课
public class MyPracticeBean implements Serializable {
       private   String Contents;
       private String Title;
       private String dataContents;
       /**
        * A plain int; nothing here derives it from LastTime, so the two are set separately and can
        * disagree.
        */
       private int LastNotDoDays;
       public int getLastNotDoDays() {
              return LastNotDoDays;
       }
       public String getDataContents() {
              return dataContents;
       }

       /**
        * Returns this like every setter in the class, e.g. new
        * MyPracticeBean().setTitle(t).setOrders(2).
        */
       public MyPracticeBean setLastNotDoDays(int lastNotDoDays) {
              LastNotDoDays = lastNotDoDays;
              return this;
       }

       public MyPracticeBean setDataContents(String dataContents) {
              this.dataContents = dataContents;
              return this;
       }
       private int OperTypeId;

       public String getContents() {
              return Contents;
       }

       public String getTitle() {
              return Title;
       }

       public int getOperTypeId() {
              return OperTypeId;
       }

       public MyPracticeBean setContents(String contents) {
              Contents = contents;
              return  this;
       }

       public MyPracticeBean setTitle(String title) {
              Title = title;
              return this;
       }

       public MyPracticeBean setOperTypeId(int operTypeId) {
              OperTypeId = operTypeId;
              return this;
       }

       public int getOrders() {
              return Orders;
       }

       public MyPracticeBean setOrders(int orders) {
              Orders = orders;
              return this;
       }

       /**
        * Orders is a plain int, and nothing here keeps it unique among items.
        */
       private  int  Orders; //排序
       /**
        * MyId and Id are two separate ints with separate setters, and nothing ties one to the
        * other.
        */
       private  int MyId;

       public int getMyId() {
              return MyId;
       }

       public MyPracticeBean setMyId(int myId) {
              MyId = myId;
              return this;
       }

       public int getId() {
              return Id;
       }

       public MyPracticeBean setId(int id) {
              Id = id;
              return this;
       }

       private  int Id;
       private int  TotalMeritValue; //总功德值
       /**
        * Kept as a String, so whatever date text the caller supplies is stored as-is, without
        * parsing.
        */
       private String  LastTime; //最后完成日期
       private String  BgUrl; //背景图片
       private String btnText; //按钮文字

       public String getBgUrl() {
              return BgUrl;
       }

       public String getBtnText() {
              return btnText;
       }

       public MyPracticeBean setBgUrl(String bgUrl) {
              BgUrl = bgUrl;
              return  this;
       }

       public MyPracticeBean setBtnText(String btnText) {
              this.btnText = btnText;
              return this;
       }

       public String getLastTime() {
              return LastTime;
       }

       public MyPracticeBean setLastTime(String lastTime) {
              LastTime = lastTime;
              return this;
       }

       public int getTotalMeritValue() {
              return TotalMeritValue;
       }

       public MyPracticeBean setTotalMeritValue(int totalMeritValue) {
              TotalMeritValue = totalMeritValue;
              return this;
       }
}
