/*
 * Pairs a string with an int time, both freely settable, and toString prints both; it is not
 * Serializable, unlike most beans beside it.
 */
package britenex.buddha.entity;

public class LrcContent {
	private String lrcStr;
	private int lrcTime;

	public String getLrcStr() {
		return lrcStr;
	}

	public void setLrcStr(String lrcStr) {
		this.lrcStr = lrcStr;
	}

	public int getLrcTime() {
		return lrcTime;
	}

	public void setLrcTime(int lrcTime) {
		this.lrcTime = lrcTime;
	}

	@Override
	public String toString() {
		return "LrcContent{" +
				"lrcStr='" + lrcStr + '\'' +
				", lrcTime=" + lrcTime +
				'}';
	}
}
