/*
 * Holds four strings, one per name: GetBuddhas, GetCity, GetTributeType and GetTributes. Each
 * field already begins with Get, so the accessors read getGetBuddhas and setGetBuddhas. A tool
 * that derives property names from accessors sees names such as getBuddhas.
 */
package britenex.buddha.entity;

public class DataMd5 {
	private String GetBuddhas;
	private String GetCity;
	private String GetTributeType;
	private String GetTributes;

	public String getGetBuddhas() {
		return GetBuddhas;
	}

	public String getGetCity() {
		return GetCity;
	}

	public String getGetTributeType() {
		return GetTributeType;
	}

	public String getGetTributes() {
		return GetTributes;
	}

	public void setGetBuddhas(String getBuddhas) {
		GetBuddhas = getBuddhas;
	}

	public void setGetCity(String getCity) {
		GetCity = getCity;
	}

	public void setGetTributeType(String getTributeType) {
		GetTributeType = getTributeType;
	}

	public void setGetTributes(String getTributes) {
		GetTributes = getTributes;
	}
}
