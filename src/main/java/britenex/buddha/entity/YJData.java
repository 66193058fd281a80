/*
 * Holds one dated record with two integer codes and two text fields, exposed both as public fields
 * and through accessors. No field carries @DatabaseField, and gz has no accessor, so it is read
 * and written only through the field itself.
 */
package britenex.buddha.entity;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "YJData")// 告诉系统这是一张表，并设置表名
public class YJData {
    public String date;
    public int jx;
    public int gz;
    /**
     * Start as empty strings, so a record built by the other constructors never yields null here.
     */
    public String yi = "";
    public String ji = "";

    public YJData() {
    }

    public YJData(String date, int jx, int gz) {
        this.jx = jx;
        this.gz = gz;
        this.date = date;
    }


    public YJData(String yi, String ji) {
        this.yi = yi;
        this.ji = ji;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getJx() {
        return jx;
    }

    public void setJx(int jx) {
        this.jx = jx;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }

    public String getJi() {
        return ji;
    }

    public void setJi(String ji) {
        this.ji = ji;
    }

    @Override
    public String toString() {
        return "YJData{" +
                "date='" + date + '\'' +
                ", jx=" + jx +
                ", gz=" + gz +
                ", yi='" + yi + '\'' +
                ", ji='" + ji + '\'' +
                '}';
    }
}
