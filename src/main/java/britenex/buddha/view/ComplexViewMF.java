/*
 * Turns each ComplexItemEntity into one row view for a MarqueeFactory. The row shows an avatar
 * loaded with Glide through GlideCircleTransform, the secondary title as the user name, and the
 * time as rendered by RelativeDateFormat.
 */
package britenex.buddha.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.RefererManage;
import britenex.buddha.utils.RelativeDateFormat;

import com.bumptech.glide.Glide;

public class ComplexViewMF extends MarqueeFactory<RelativeLayout, ComplexItemEntity> {

	private LayoutInflater inflater;

	private Context        mContent;

	public ComplexViewMF(Context mContext) {
		super(mContext);
		inflater = LayoutInflater.from(mContext);
		this.mContent = mContext;
	}

	@Override
	public RelativeLayout generateMarqueeItemView(ComplexItemEntity data) {
		// Inflated with no parent, so every call builds a fresh view and the caller attaches it.
		RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.complex_view, null);
		ImageView      imgView = (ImageView) mView.findViewById(R.id.face_image);
		String         url     = data.getImageUrl();
		// Only a non-null, non-empty URL is fetched, and only after passing through
		// RefererManage.buildRefererUrl. Any other value shows the bundled default face image.
		if (data.getImageUrl() != null && !"".equals(data.getImageUrl())) {
			Glide.with(mContext).load(RefererManage.buildRefererUrl(url)).transform(new GlideCircleTransform(
					mContext)).into(imgView);
		}
		else {
			Glide.with(mContext).load(R.drawable.default_face_image).transform(new GlideCircleTransform(
					mContext)).into(imgView);
		}
		TextView title = (TextView) mView.findViewById(R.id.user_name);
		title.setText(data.getSecondTitle());
		TextView time = (TextView) mView.findViewById(R.id.time);
		// The raw time string is converted only here, so the entity keeps it unformatted.
		time.setText(RelativeDateFormat.formatRelativeTime(mContext, data.getTime()));
		return mView;
	}
}
