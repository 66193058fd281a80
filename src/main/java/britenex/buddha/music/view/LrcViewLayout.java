/*
 * Vertical panel that shows lyrics for one sound and, under them, either a no-lyrics tip or an
 * edit link. Setting a sound clears the lyric view and picks which link shows by whether the sound
 * has a lyrics URL. Both links open the lyric edit screen with the sound last passed to
 * setSanskritSound, so that setter must run before a click for the screen to receive a sound.
 */
package britenex.buddha.music.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.activity.MusicEditActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.view.lrcview.LrcView;

import java.util.ArrayList;

public class LrcViewLayout extends LinearLayout {

    public LrcView lrcView;
    public TextView lrcText;

    // 编辑歌词
    private TextView editLrc;
    // 无歌词
    private TextView noLrcTip;
    private DtoSanskritSound sanskritSound;

    public LrcViewLayout(Context context) {
        this(context, null);
    }

    /**
     * The two-argument constructor passes attrs on, so XML attributes given here are applied.
     */
    public LrcViewLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcViewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        afterInit();
    }

    private void afterInit() {

    }

    /**
     * Inflates with attachToRoot true, so the findViewById calls below search the inflated
     * children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_lrcview_layout, this, true);
        this.setOrientation(VERTICAL);
        lrcView = (LrcView) findViewById(R.id.music_lrc);
        lrcText = (TextView) findViewById(R.id.music_lrc_tv);
        lrcText.setMovementMethod(ScrollingMovementMethod.getInstance());
        editLrc = (TextView) findViewById(R.id.eidt_lrc);
        noLrcTip = (TextView) findViewById(R.id.no_lrc_tip);
        // setFlags replaces every existing paint flag with the underline flag alone, which is why
        // anti-aliasing is switched back on in the next line.
        noLrcTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        noLrcTip.getPaint().setAntiAlias(true);//抗锯齿
        editLrc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The sound is read at click time, not when the listener is made, so it is
                // whatever setSanskritSound stored last, or null if it never ran.
                bundle.putSerializable("sanskrit_sound", sanskritSound);
                ActivityUtil.startActivityWithBundle(getContext(), MusicEditActivity.class,
                        bundle);
            }
        });
        noLrcTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sanskrit_sound", sanskritSound);
                ActivityUtil.startActivityWithBundle(getContext(), MusicEditActivity.class,
                        bundle);
            }
        });
    }

    public DtoSanskritSound getSanskritSound() {
        return sanskritSound;
    }

    /**
     * false shows the tip and hides the edit link, true does the reverse, so exactly one of the
     * two is visible after each call.
     */
    public void setNoLrcVisible(boolean showEdit) {
        if (!showEdit) {
            //显示无歌词
            noLrcTip.setVisibility(View.VISIBLE);
            editLrc.setVisibility(View.GONE);
        } else {
            //显示编写歌词
            noLrcTip.setVisibility(View.GONE);
            editLrc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dto must be non-null, since its lyrics URL is read without a check. The lyric view is reset
     * with an empty list first so the previous sound's lyrics do not stay on screen; an empty or
     * null URL shows the tip, any other shows the edit link.
     */
    public void setSanskritSound(DtoSanskritSound dto) {
        this.sanskritSound = dto;
        lrcView.setLrcData(new ArrayList<>());
        if (TextUtils.isEmpty(dto.getSongWordsUrl())) {
            noLrcTip.setVisibility(View.VISIBLE);
            editLrc.setVisibility(View.GONE);
        }else{
            noLrcTip.setVisibility(View.GONE);
            editLrc.setVisibility(View.VISIBLE);
        }
    }
}
