/*
 * Maps a short record to the ORMLite table tb_DtoWishSimple, with a generated key, three columns
 * and one flag kept only in memory.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_DtoWishSimple")
public class DtoWishSimple
{

	// 此属性为主键，id值自动生成
	@DatabaseField(generatedId = true)
	public int _id;
	@DatabaseField
	private String Contents;
	@DatabaseField
	private String CreateTime;
	@DatabaseField
	private int Id;
	private boolean isSpread;

	public String getContents()
	{
		return Contents;
	}

	public String getCreateTime()
	{
		return CreateTime;
	}

	public int getId()
	{
		return Id;
	}

	public int get_id()
	{
		return _id;
	}

	/**
	 * Follows the boolean is-prefix pattern, so the accessors are isSpread and setSpread rather
	 * than getSpread.
	 */
	public boolean isSpread()
	{
		return isSpread;
	}

	public void setContents(String contents)
	{
		Contents = contents;
	}

	public void setCreateTime(String createTime)
	{
		CreateTime = createTime;
	}

	public void setId(int id)
	{
		Id = id;
	}

	public void setSpread(boolean spread)
	{
		isSpread = spread;
	}

	public void set_id(int _id)
	{
		this._id = _id;
	}

	@Override
	public String toString()
	{
		return "DtoWishSimple{" +
				"_id=" + _id +
				", Contents='" + Contents + '\'' +
				", CreateTime='" + CreateTime + '\'' +
				", Id=" + Id +
				'}';
	}
}
