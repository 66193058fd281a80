/*
 * Carries one page of a people search result: the page index, page count and total row count as
 * strings, and the UserBean rows on that page. The fields are public as well as having getters and
 * setters. toString prints the rows through the list's own toString.
 */
package britenex.buddha.entity;

import java.util.List;

public class SearchPeopleResp {

     /**
      * The paging values are Strings, not ints, so a caller must parse them before doing
      * arithmetic; Integer.parseInt throws on null or non-numeric text.
      */
     public String PageIndex;
     public String PageCount;
     public String RowCount;
     public List<UserBean> Rows;

     public String getPageCount() {
          return PageCount;
     }

     public String getPageIndex() {
          return PageIndex;
     }

     public String getRowCount() {
          return RowCount;
     }

     public List<UserBean> getRows() {
          return Rows;
     }

     public void setPageCount(String pageCount) {
          PageCount = pageCount;
     }

     public void setPageIndex(String pageIndex) {
          PageIndex = pageIndex;
     }

     public void setRowCount(String rowCount) {
          RowCount = rowCount;
     }

     public void setRows(List<UserBean> rows) {
          Rows = rows;
     }

     @Override
     public String toString() {
          return "SearchPeopleResp{" +
                  "PageIndex='" + PageIndex + '\'' +
                  ", PageCount='" + PageCount + '\'' +
                  ", RowCount='" + RowCount + '\'' +
                  ", Rows=" + Rows +
                  '}';
     }
}
