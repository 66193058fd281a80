/*
 * Pairs a name with a count.
 */
package britenex.buddha.entity;

public class DtoNameNums {

	// 名称
	private String Name = "";
	// 数量
	private int Nums;
	/**
	 * Returns an empty string rather than null until setName is called, and returns null only if
	 * null was passed to setName.
	 */
	public String getName() {
		return Name;
	}
	public int getNums() {
		return Nums;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setNums(int nums) {
		Nums = nums;
	}

	@Override
	public String toString() {
		return "DtoNameNums{" +
				"Name='" + Name + '\'' +
				", Nums=" + Nums +
				'}';
	}
}
