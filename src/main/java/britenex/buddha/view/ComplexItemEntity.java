/*
 * Holds the three values one marquee row shows: an image URL, a secondary title and a time string.
 * ComplexViewMF formats that time string as relative time.
 */
package britenex.buddha.view;

public class ComplexItemEntity {

	private String imageUrl;
	private String secondTitle;
	private String time;

	public ComplexItemEntity(String imageUrl,  String secondTitle, String time) {
		this.imageUrl = imageUrl;
		this.secondTitle = secondTitle;
		this.time = time;
		
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSecondTitle() {
		return secondTitle;
	}

	public String getTime() {
		return time;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSecondTitle(String secondTitle) {
		this.secondTitle = secondTitle;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		// Each value is quoted, so a null field prints as 'null'.
		return "{" +
				"imageUrl='" + imageUrl + '\'' +
				", secondTitle='" + secondTitle + '\'' +
				", time='" + time + '\'' +
				'}';
	}
}
