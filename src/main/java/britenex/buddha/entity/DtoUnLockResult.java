/*
 * Holds four int values with plain getters and setters and a toString that prints all of them.
 * Nothing is derived or checked, so each field keeps whatever was last set, starting at 0.
 */
package britenex.buddha.entity;

public class DtoUnLockResult
{

	private int Nums;
	/**
	 * The name is kept as spelled, and the getter, the setter and the toString label follow it, so
	 * a rename must change all of them.
	 */
	private int TotayDownNums;
	private int UnLockModuleId;
	private int UnLockStatus;

	public int getNums()
	{
		return Nums;
	}

	public int getTotayDownNums()
	{
		return TotayDownNums;
	}

	public int getUnLockModuleId()
	{
		return UnLockModuleId;
	}

	public int getUnLockStatus()
	{
		return UnLockStatus;
	}

	public void setNums(int Nums)
	{
		this.Nums = Nums;
	}

	public void setTotayDownNums(int TotayDownNums)
	{
		this.TotayDownNums = TotayDownNums;
	}

	public void setUnLockModuleId(int UnLockModuleId)
	{
		this.UnLockModuleId = UnLockModuleId;
	}

	public void setUnLockStatus(int UnLockStatus)
	{
		this.UnLockStatus = UnLockStatus;
	}

	@Override
	public String toString()
	{
		return "DtoUnLockResult{" +
				"Nums=" + Nums +
				", TotayDownNums=" + TotayDownNums +
				", UnLockModuleId=" + UnLockModuleId +
				", UnLockStatus=" + UnLockStatus +
				'}';
	}
}
