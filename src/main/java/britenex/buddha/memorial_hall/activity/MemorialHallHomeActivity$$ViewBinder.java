/*
 * Connects the memorial hall home screen's views to fields of MemorialHallHomeActivity and sends
 * clicks on some of them to its onViewClicked method. bind runs once the layout is in place. It
 * resolves every id through the Finder, casts the view to the field's type and stores it on the
 * target, and attaches a debouncing click listener to the clickable views. unbind later sets each
 * of those fields back to null. Every lookup is required, so the layout must contain all the ids
 * with compatible view types, or binding throws at the first mismatch.
 */
package britenex.buddha.memorial_hall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound T lets this binder serve MemorialHallHomeActivity and any subclass of it. It
 * writes the target's fields directly, so those fields cannot be private and their names must
 * match the ones used here.
 */
public class MemorialHallHomeActivity$$ViewBinder<T extends MemorialHallHomeActivity> implements ButterKnife.ViewBinder<T> {
    public MemorialHallHomeActivity$$ViewBinder() {
    }

    /**
     * source is whatever the Finder searches, usually the activity itself, so bind must run after
     * the content view is set. The lookups do not depend on each other. Their order only decides
     * which missing or mismatched id is reported, because the first failure throws and leaves the
     * later fields unassigned.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted description when R.id.title is absent. castView
        // throws, naming the same id and field, when the view it finds is not a TextView. Together
        // they turn a layout mismatch into an error that names the field.
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        // A view that is both stored and clickable is looked up once into a local. That same View
        // is then cast for the field and given the listener, so the field and the listener refer
        // to the same view instance.
        View titleImg2View = (View)finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
        target.titleImg2 = (ImageView)finder.castView(titleImg2View, R.id.title_img2, "field 'titleImg2'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a quick double tap on titleImg2 calls onViewClicked once.
        titleImg2View.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // Every listener in this binder passes the clicked view to the same onViewClicked,
                // so the activity has to tell the sources apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        // templeTopCloud is a FrameLayout bound as a field only, with no click listener.
        target.templeTopCloud = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
        target.layout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.relative_layout, "field 'layout'"), R.id.relative_layout, "field 'layout'");
        target.userImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.user_img, "field 'userImg'"), R.id.user_img, "field 'userImg'");
        target.userName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
        target.createTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.create_time, "field 'createTime'"), R.id.create_time, "field 'createTime'");
        // The single-tombstone layout and the double-tombstone views (the first and second user's
        // image, name and creation time) are all bound unconditionally. Both variants must
        // therefore exist in the same layout.
        target.singleTombstoneLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.single_tombstone_layout, "field 'singleTombstoneLayout'"), R.id.single_tombstone_layout, "field 'singleTombstoneLayout'");
        target.doubleTombstone = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.double_tombstone, "field 'doubleTombstone'"), R.id.double_tombstone, "field 'doubleTombstone'");
        target.firstUserImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.first_user_img, "field 'firstUserImg'"), R.id.first_user_img, "field 'firstUserImg'");
        target.firstUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.first_user_name, "field 'firstUserName'"), R.id.first_user_name, "field 'firstUserName'");
        target.firstCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.first_create_time, "field 'firstCreateTime'"), R.id.first_create_time, "field 'firstCreateTime'");
        target.secondUserImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.second_user_img, "field 'secondUserImg'"), R.id.second_user_img, "field 'secondUserImg'");
        target.secondUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.second_user_name, "field 'secondUserName'"), R.id.second_user_name, "field 'secondUserName'");
        target.secondCreateTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.second_create_time, "field 'secondCreateTime'"), R.id.second_create_time, "field 'secondCreateTime'");
        target.doubleTombstoneLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.double_tombstone_layout, "field 'doubleTombstoneLayout'"), R.id.double_tombstone_layout, "field 'doubleTombstoneLayout'");
        // mRecyclerView is only stored here; this binder sets no layout manager or adapter on it.
        target.mRecyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        // joinClub is a TextView that gets a click listener, so the shared handler receives it
        // just like the image and layout buttons.
        View joinClubView = (View)finder.findRequiredView(source, R.id.join_club, "field 'joinClub' and method 'onViewClicked'");
        target.joinClub = (TextView)finder.castView(joinClubView, R.id.join_club, "field 'joinClub'");
        joinClubView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // R.id.linear must be a RelativeLayout or a subclass of it; castView throws for any other
        // view type.
        target.linear = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear, "field 'linear'"), R.id.linear, "field 'linear'");
        View incenseBurnerView = (View)finder.findRequiredView(source, R.id.incense_burner, "field 'incenseBurner' and method 'onViewClicked'");
        target.incenseBurner = (ImageView)finder.castView(incenseBurnerView, R.id.incense_burner, "field 'incenseBurner'");
        incenseBurnerView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.leftXiuxingZhutai = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.left_xiuxing_zhutai, "field 'leftXiuxingZhutai'"), R.id.left_xiuxing_zhutai, "field 'leftXiuxingZhutai'");
        target.rightXiuxingZhutai = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.right_xiuxing_zhutai, "field 'rightXiuxingZhutai'"), R.id.right_xiuxing_zhutai, "field 'rightXiuxingZhutai'");
        // The left and right fruit plates, hall lights and left hall flower each get their own
        // listener instance, but every one of them calls the same handler.
        View leftFruitPanziView = (View)finder.findRequiredView(source, R.id.left_fruit_panzi, "field 'leftFruitPanzi' and method 'onViewClicked'");
        target.leftFruitPanzi = (ImageView)finder.castView(leftFruitPanziView, R.id.left_fruit_panzi, "field 'leftFruitPanzi'");
        leftFruitPanziView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View rightFruitPanziView = (View)finder.findRequiredView(source, R.id.right_fruit_panzi, "field 'rightFruitPanzi' and method 'onViewClicked'");
        target.rightFruitPanzi = (ImageView)finder.castView(rightFruitPanziView, R.id.right_fruit_panzi, "field 'rightFruitPanzi'");
        rightFruitPanziView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View leftHallLightView = (View)finder.findRequiredView(source, R.id.left_hall_light, "field 'leftHallLight' and method 'onViewClicked'");
        target.leftHallLight = (ImageView)finder.castView(leftHallLightView, R.id.left_hall_light, "field 'leftHallLight'");
        leftHallLightView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View rightHallLightView = (View)finder.findRequiredView(source, R.id.right_hall_light, "field 'rightHallLight' and method 'onViewClicked'");
        target.rightHallLight = (ImageView)finder.castView(rightHallLightView, R.id.right_hall_light, "field 'rightHallLight'");
        rightHallLightView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View leftHallFlowerView = (View)finder.findRequiredView(source, R.id.left_hall_flower, "field 'leftHallFlower' and method 'onViewClicked'");
        target.leftHallFlower = (ImageView)finder.castView(leftHallFlowerView, R.id.left_hall_flower, "field 'leftHallFlower'");
        leftHallFlowerView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rightHallFlower is bound as a field only and gets no click listener here, unlike
        // leftHallFlower.
        target.rightHallFlower = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.right_hall_flower, "field 'rightHallFlower'"), R.id.right_hall_flower, "field 'rightHallFlower'");
        // The smoke, flame and excess-animation images are bound as fields only, with no
        // listeners.
        target.hallXiangSmoke = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.hall_xiang_smoke, "field 'hallXiangSmoke'"), R.id.hall_xiang_smoke, "field 'hallXiangSmoke'");
        target.foTangLightLeftFlame = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
        target.foTangLightRightFlame = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
        target.excessAnimationIv = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.excess_animation_iv, "field 'excessAnimationIv'"), R.id.excess_animation_iv, "field 'excessAnimationIv'");
        // These count TextViews are plain fields with no click handling. Each one is required, so
        // its id must exist in the layout even if it is never shown.
        target.incenseBurnerCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.incense_burner_count, "field 'incenseBurnerCount'"), R.id.incense_burner_count, "field 'incenseBurnerCount'");
        target.leftFruitPanziCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_fruit_panzi_count, "field 'leftFruitPanziCount'"), R.id.left_fruit_panzi_count, "field 'leftFruitPanziCount'");
        target.rightFruitPanziCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.right_fruit_panzi_count, "field 'rightFruitPanziCount'"), R.id.right_fruit_panzi_count, "field 'rightFruitPanziCount'");
        target.leftHallLightCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_hall_light_count, "field 'leftHallLightCount'"), R.id.left_hall_light_count, "field 'leftHallLightCount'");
        target.rightHallLightCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.right_hall_light_count, "field 'rightHallLightCount'"), R.id.right_hall_light_count, "field 'rightHallLightCount'");
        target.leftHallFlowerCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_hall_flower_count, "field 'leftHallFlowerCount'"), R.id.left_hall_flower_count, "field 'leftHallFlowerCount'");
        target.rightHallFlowerCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.right_hall_flower_count, "field 'rightHallFlowerCount'"), R.id.right_hall_flower_count, "field 'rightHallFlowerCount'");
        target.closeMusicImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.close_music_img, "field 'closeMusicImg'"), R.id.close_music_img, "field 'closeMusicImg'");
        // wishMessageLayout gets no listener. The clickable wish entry is wishMessage, bound
        // further down.
        target.wishMessageLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.wish_message_layout, "field 'wishMessageLayout'"), R.id.wish_message_layout, "field 'wishMessageLayout'");
        // The return image goes through the same onViewClicked as the hall items, so leaving the
        // screen is also dispatched by view id.
        View returnImageView = (View)finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView)finder.castView(returnImageView, R.id.return_image, "field 'returnImage'");
        returnImageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.uploadPic = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.upload_pic, "field 'uploadPic'"), R.id.upload_pic, "field 'uploadPic'");
        target.commonTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.common_tv, "field 'commonTv'"), R.id.common_tv, "field 'commonTv'");
        // titleView is stored as a plain View, so castView is skipped. Any view type found under
        // R.id.title_view is accepted, and only a missing id fails.
        target.titleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.tombstone = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.tombstone, "field 'tombstone'"), R.id.tombstone, "field 'tombstone'");
        // From here the music, share, introduction, wish, light, consecrate and skin-peeler
        // entries all follow the look-up-once pattern and share the single onViewClicked handler.
        View musicSettingView = (View)finder.findRequiredView(source, R.id.music_setting, "field 'musicSetting' and method 'onViewClicked'");
        target.musicSetting = (RelativeLayout)finder.castView(musicSettingView, R.id.music_setting, "field 'musicSetting'");
        musicSettingView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View shareLayoutView = (View)finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
        target.shareLayout = (RelativeLayout)finder.castView(shareLayoutView, R.id.share_layout, "field 'shareLayout'");
        shareLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View introductionView = (View)finder.findRequiredView(source, R.id.introduction, "field 'introduction' and method 'onViewClicked'");
        target.introduction = (RelativeLayout)finder.castView(introductionView, R.id.introduction, "field 'introduction'");
        introductionView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View wishMessageView = (View)finder.findRequiredView(source, R.id.wish_message, "field 'wishMessage' and method 'onViewClicked'");
        target.wishMessage = (TextView)finder.castView(wishMessageView, R.id.wish_message, "field 'wishMessage'");
        wishMessageView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View lightLayoutView = (View)finder.findRequiredView(source, R.id.light_layout, "field 'lightLayout' and method 'onViewClicked'");
        target.lightLayout = (RelativeLayout)finder.castView(lightLayoutView, R.id.light_layout, "field 'lightLayout'");
        lightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View consecrateLayoutView = (View)finder.findRequiredView(source, R.id.consecrate_layout, "field 'consecrateLayout' and method 'onViewClicked'");
        target.consecrateLayout = (RelativeLayout)finder.castView(consecrateLayoutView, R.id.consecrate_layout, "field 'consecrateLayout'");
        consecrateLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View skinPeelerLayoutView = (View)finder.findRequiredView(source, R.id.skin_peeler_layout, "field 'skinPeelerLayout' and method 'onViewClicked'");
        target.skinPeelerLayout = (RelativeLayout)finder.castView(skinPeelerLayoutView, R.id.skin_peeler_layout, "field 'skinPeelerLayout'");
        skinPeelerLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The ListView is required alongside the RecyclerView bound earlier; both ids must
        // resolve.
        target.mListView = (ListView)finder.castView((View)finder.findRequiredView(source, R.id.list_view, "field 'mListView'"), R.id.list_view, "field 'mListView'");
        target.puTuan = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.pu_tuan, "field 'puTuan'"), R.id.pu_tuan, "field 'puTuan'");
        // guibaiAnimal is the last lookup. Once it succeeds, every field that unbind clears has
        // been assigned.
        target.guibaiAnimal = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.guibai_animal, "field 'guibaiAnimal'"), R.id.guibai_animal, "field 'guibaiAnimal'");
    }

    /**
     * Clears the same fields that bind assigned, in the same order, so the activity no longer
     * holds its views. The click listeners attached in bind are not removed and stay on the views.
     * After this call, any dereference of these fields throws a NullPointerException.
     */
    public void unbind(T target) {
        target.title = null;
        target.titleImg2 = null;
        target.templeTopCloud = null;
        target.layout = null;
        target.userImg = null;
        target.userName = null;
        target.createTime = null;
        target.singleTombstoneLayout = null;
        target.doubleTombstone = null;
        target.firstUserImg = null;
        target.firstUserName = null;
        target.firstCreateTime = null;
        target.secondUserImg = null;
        target.secondUserName = null;
        target.secondCreateTime = null;
        target.doubleTombstoneLayout = null;
        target.mRecyclerView = null;
        target.joinClub = null;
        target.linear = null;
        target.incenseBurner = null;
        target.leftXiuxingZhutai = null;
        target.rightXiuxingZhutai = null;
        target.leftFruitPanzi = null;
        target.rightFruitPanzi = null;
        target.leftHallLight = null;
        target.rightHallLight = null;
        target.leftHallFlower = null;
        target.rightHallFlower = null;
        target.hallXiangSmoke = null;
        target.foTangLightLeftFlame = null;
        target.foTangLightRightFlame = null;
        target.excessAnimationIv = null;
        target.incenseBurnerCount = null;
        target.leftFruitPanziCount = null;
        target.rightFruitPanziCount = null;
        target.leftHallLightCount = null;
        target.rightHallLightCount = null;
        target.leftHallFlowerCount = null;
        target.rightHallFlowerCount = null;
        target.closeMusicImg = null;
        target.wishMessageLayout = null;
        target.returnImage = null;
        target.uploadPic = null;
        target.commonTv = null;
        target.titleView = null;
        target.tombstone = null;
        target.musicSetting = null;
        target.shareLayout = null;
        target.introduction = null;
        target.wishMessage = null;
        target.lightLayout = null;
        target.consecrateLayout = null;
        target.skinPeelerLayout = null;
        target.mListView = null;
        target.puTuan = null;
        target.guibaiAnimal = null;
    }
}
