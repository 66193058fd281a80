/*
 * Describes one work item that ORMLite stores as a row of tb_Work, plus three in-memory values
 * that are not persisted. Only the five annotated fields become columns, so ItemId and the two
 * button flags take their defaults when a row is read back. Equality looks at the item name alone,
 * and toString renders the four stored non-key fields as JSON-like text.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@SuppressWarnings("serial")
@DatabaseTable(tableName = "tb_Work")// 告诉系统这是一张表，并设置表名

public class Work implements Serializable{

    @DatabaseField(generatedId = true)
    private int _Id;// 设置主键并且自增长,必须加@DatabaseField(generatedId = true)
    @DatabaseField
    private int TypeId;
    @DatabaseField
    private String ItemName;
    @DatabaseField
    private int RId;
    @DatabaseField
    private int Orders;
    /**
     * Not annotated, so it is not a column; after a query it is 0 until set.
     */
    private int ItemId;
    //是否显示生成按钮 true 显示 false隐藏
    private boolean isShowMake = true;

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows.
     */
    public Work() {
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their names match, whatever their ids or orders; two unnamed
        // items are also equal, e.g. Work(null,1,2,3) equals Work(null,9,9,9).
        if (obj instanceof Work) {
            Work work = (Work) obj;
            if (getItemName() != null) {
                return this.getItemName().equals(work.getItemName());
            } else {
                return work.getItemName() == null;
            }
        }
        return false;
    }

    public Work(String itemName, int orders, int rId, int type) {
        super();
        this.ItemName  = itemName;
        this.Orders = orders;
        this.RId = rId;
        this.TypeId = type;
    }

    public Work(String itemName, int orders, int rId, int type,int ItemId) {
        super();
        this.ItemName  = itemName;
        this.Orders = orders;
        this.RId = rId;
        this.TypeId = type;
        this.ItemId = ItemId;
    }

    //显示生成按钮
    public boolean isShowMake() {
        return isShowMake;
    }

    public void setShowMake(boolean showMake) {
        isShowMake = showMake;
    }


    //是否显示删除按钮 true 显示 false不显示 默认false
    private boolean isShowDelete = false;

    //显示删除按钮
    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    public String toString() {
        // _Id, ItemId and the flags are left out; ItemName is placed between the quotes as is.
        return "{\"TypeId\":" + TypeId + ",\"ItemName\":\"" + ItemName + "\",\"RId\":" + RId +",\"Orders\":"+Orders+ "}";
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public int get_Id() {
        return _Id;
    }

    public void set_Id(int _id) {
        this._Id = _id;
    }


    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public int getRId() {
        return RId;
    }

    public void setRId(int rId) {
        RId = rId;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }
}
