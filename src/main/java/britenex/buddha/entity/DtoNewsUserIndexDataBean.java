/*
 * Bundles three lists for a user's news index: news items, albums and videos. News and videos
 * share the DtoNewsWithMediasBean type.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoNewsUserIndexDataBean {

	/**
	 * All three lists are null until set; the setters keep the given reference without copying it.
	 */
	private List<DtoNewsWithMediasBean> ListNews;
	private List<DtoNewsAblumBean> ListNewsAlbum;
	private List<DtoNewsWithMediasBean> ListVideos;
	public List<DtoNewsWithMediasBean> getListNews() {
		return ListNews;
	}
	public List<DtoNewsAblumBean> getListNewsAlbum() {
		return ListNewsAlbum;
	}
	public List<DtoNewsWithMediasBean> getListVideos() {
		return ListVideos;
	}
	public void setListNews(List<DtoNewsWithMediasBean> listNews) {
		ListNews = listNews;
	}
	public void setListNewsAlbum(List<DtoNewsAblumBean> listNewsAlbum) {
		ListNewsAlbum = listNewsAlbum;
	}
	public void setListVideos(List<DtoNewsWithMediasBean> listVideos) {
		ListVideos = listVideos;
	}
	
	

	
}
