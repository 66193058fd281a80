/*
 * Shows a grid of images passed in through the intent, lets the user tick some, and appends the
 * ticked paths to the shared Bimp.paths list. onCreate binds the title bar, reads the image list
 * and the limit, builds the grid in initView, and then wires the back and confirm buttons. The
 * adapter reports each change in its selection count, and the confirm text shows that count. On
 * confirm the adapter's selected paths are copied into Bimp.paths up to the limit, an EventBus
 * message is posted, and the screen closes.
 */
package britenex.buddha.talk.publish;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.album.helper.AlbumHelper;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageGridActivity extends BaseActivity {
	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_view)
	View mTitleView;
	/**
	 * Intent extra key under which the caller puts a Serializable List of ImageItem.
	 */
	public static final String IMAGE_LIST_KEY="imagelist";
	AlbumHelper albumHelper;
	 GridView gridView;
	 ImageGridAdapter adapter;
 
	 List<ImageItem> images;

	 /**
	  * Read from the intent, with a default of 3, and handed to the adapter; the limit counts new
	  * picks together with paths already in Bimp.paths.
	  */
	 private int maxPhotoCount;
	private final MyHandler handler = new MyHandler(this);

	/**
	 * Static, and holds the activity only through a WeakReference, so a queued message does not
	 * keep a finished activity alive; a message that arrives after the activity is collected is
	 * dropped.
	 */
	private static  class MyHandler extends Handler {
		private final WeakReference<ImageGridActivity> activityRef;

		public MyHandler(ImageGridActivity activity) {
			activityRef = new WeakReference<ImageGridActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			if(activityRef.get()==null){
				return;
			}
			activityRef.get().dispatchMessage(msg);
		}
	}

	private void dispatchMessage(Message msg){
		int what=msg.what;
	}
	

	

	/**
	 * Must run after images and maxPhotoCount are read, because the adapter takes both when it is
	 * constructed; the confirm text starts in a grey colour.
	 */
	private void initView() {
		try {
			mTitleName.setText(getString(R.string.album));
			mTitleImg1.setVisibility(View.GONE);
			mTitleImg2.setVisibility(View.GONE);
			mTitleText1.setText(getString(R.string.sure));
			mTitleText1.setTextColor( ContextCompat.getColor(ImageGridActivity.this,R.color.color_60919191));
			gridView = (GridView) findViewById(R.id.gridview);
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			adapter = new ImageGridAdapter(ImageGridActivity.this, images, handler,maxPhotoCount);
			gridView.setAdapter(adapter);
			adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
				public void onCountChanged(int count) {
					// For example, a count of 2 shows the sure string followed by "(2)" and
					// switches the text to the second colour.
					mTitleText1.setText(getString(R.string.sure)+ "(" + count + ")");
					mTitleText1.setTextColor(ContextCompat.getColor(ImageGridActivity.this,R.color.color_ffccad52));
				}
			});

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// A cell click only redraws the grid; ticking happens in the adapter's
					// listener on each image view.
					adapter.notifyDataSetChanged();
				}
			});
		}catch (Exception e){
			// Any failure is handed to ExCatch.catchUpLoad instead of propagating out of setup.
			ExCatch.catchUpLoad(e);
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_grid);
		ButterKnife.bind(this);

		albumHelper = AlbumHelper.getInstance();
		albumHelper.init(getApplicationContext());
		try {
			// Unchecked cast of the extra; if it is missing, images is null and the adapter
			// reports zero cells.
			images = (List<ImageItem>) this.getIntent().getSerializableExtra(IMAGE_LIST_KEY);
			maxPhotoCount = getIntent().getIntExtra("photo_tatol_number", 3);
			initView();

			mTitleBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageGridActivity.this.finish();
				}
			});
			mTitleText1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//返回选中图片

					List<String> list=new ArrayList<>();
					// Values come from a HashMap, so the order of the picks is not defined.
					for(String path:adapter.selectedPaths.values())
						list.add(path);

					int  leng = list.size();
					// For example, with a limit of 3, one path already in Bimp.paths and three
					// picks, only the first two picks are added.
					for (int i = 0; i < leng; i++) {
						if (Bimp.paths.size() < maxPhotoCount) {
							Bimp.paths.add(list.get(i));

						}
					}
					// Subscribers are notified before the activity finishes.
					EventBus.getDefault().post(new EventBusMessage(67));
					finish();
				}
			});
		}catch (Exception e){
			ExCatch.catchUpLoad(e);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending messages so none are handled after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}

}
