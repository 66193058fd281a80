/*
 * Shows step-by-step guide overlays as dialogs pinned to the bottom of the screen, one at a time.
 * Each show method inflates a guide layout, passes it to showDialogView, and then makes a tap on
 * the layout's root FrameLayout dismiss the dialog. showDialogView builds a new Dialog, stores it
 * in the shared dialog field, sizes it to the full screen width and to guideHeight, and shows it.
 * Some taps also open the next private guide, forming chains: index → qifu → light → book, temple
 * wash → tribute → bow down → slide, chaodu tribute → chaodu, and jisi tribute → jisi slide.
 */
package britenex.buddha.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.exception.ExCatch;

public class GuideDialog {

    /**
     * Host activity: it supplies the context for inflating layouts, the Dialog's context, and the
     * display metrics used for sizing.
     */
    private Activity activity;
    /**
     * The most recently created dialog. Each showDialogView call replaces it, and every click
     * listener dismisses through this field rather than through a captured reference, so a tap
     * closes whichever guide was shown last.
     */
    private Dialog dialog;
    /**
     * Pixel height given to every guide window; it is set once in the constructor and never
     * changed.
     */
    private int guideHeight;//引导图高度

    /**
     * The second argument is stored as guideHeight and becomes the window height of each guide,
     * e.g. passing 600 makes every guide window 600 px tall.
     */
    public GuideDialog(Activity activity, int statusBarHeight) {
        this.activity = activity;
        guideHeight = statusBarHeight;
    }

    @RequiresApi(api = 21)
    private void showBookGuide() {
        View view = View.inflate(activity, R.layout.dialog_book_guide, null);
        // showDialogView runs before the listener is attached, so by the time a tap arrives the
        // dialog field already refers to this guide's dialog.
        showDialogView(view);
        FrameLayout bookLayout = view.findViewById(R.id.book_guide_layout);
        // Tapping anywhere on the root layout closes the guide; the book guide is the last step of
        // the index chain and opens nothing further.
        bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //超度超渡
    @RequiresApi(api = 21)
    private void showChaoduGuide() {
        View view = View.inflate(activity, R.layout.dialog_chaodu_guide, null);
        showDialogView(view);
        // Final step of the chaodu chain, reached from showChaoduTributeGuide; a tap only
        // dismisses.
        FrameLayout chaoduLayout = view.findViewById(R.id.chaodu_slide_guide_layout);
        chaoduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Creates, sizes and shows a fresh dialog for the given content view. If anything throws, the
     * exception goes to ExCatch.catchUpLoad and is not rethrown, so the caller still goes on to
     * attach its click listener to the view even though the dialog may not be showing.
     */
    @RequiresApi(api = 21)
    private void showDialogView(View view) {

        try {
            // getWindow can return null, so sizing below is skipped in that case and the dialog is
            // shown with its style's default size.
            Window dialogWindow = null;
            dialog = new Dialog(activity, R.style.Dialog);
            dialog.setContentView(view);
            dialogWindow = dialog.getWindow();
            //获取屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // The factor of 1.0 keeps the full display width, e.g. a 1080 px wide display gives a
            // 1080 px wide dialog; changing the factor scales the width proportionally.
            int dialogWidth = (int) (width * 1.0);
            if (dialogWindow != null) {
                // Bottom gravity anchors the guide to the lower edge of the screen, so a
                // guideHeight smaller than the screen leaves the area above it uncovered.
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams wmLp = dialogWindow.getAttributes();
                wmLp.width = dialogWidth;
                // Height comes from the constructor argument, not from the inflated content, so
                // content taller than guideHeight is clipped by the window.
                wmLp.height = guideHeight;
                dialogWindow.setAttributes(wmLp);
            }
            dialog.show();
        } catch (Exception e) {
            // Failures are reported through ExCatch rather than crashing the calling screen.
            ExCatch.catchUpLoad(e);
        }

    }

    //忌肆
    @RequiresApi(api = 21)
    private void showJisiSlideGuide() {
        View view = View.inflate(activity, R.layout.dialog_jisi_slide_guide, null);
        showDialogView(view);
        // Last step of the jisi chain; reached from showJisiTributeGuide.
        FrameLayout jisiSlideLayout = view.findViewById(R.id.jisi_slide_guide_layout);
        jisiSlideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = 21)
    private void showLightGuide() {
        View view = View.inflate(activity, R.layout.dialog_light_guide, null);
        showDialogView(view);
        //点亮
        FrameLayout lightLayout = view.findViewById(R.id.light_guide_layout);
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dialog is dismissed before the next guide is shown, so only one
                // guide is visible at a time; showBookGuide then overwrites the dialog field with
                // its own dialog.
                dialog.dismiss();
                showBookGuide();
            }
        });
    }

    //祈福
    @RequiresApi(api = 21)
    private void showQifuGuide() {
        View view = View.inflate(activity, R.layout.dialog_qifu_guide, null);
        showDialogView(view);
        FrameLayout qifuLayout = view.findViewById(R.id.qifu_guide_layout);
        // Second step of the index chain: a tap moves on to the light guide, which in turn leads
        // to the book guide.
        qifuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLightGuide();
            }
        });
    }

    //拜佛寺庙
    @RequiresApi(api = 21)
    private void showTempleBowDownGuide() {
        View view = View.inflate(activity, R.layout.dialog_temple_bow_down_guide, null);
        showDialogView(view);
        FrameLayout bowDownLayout = view.findViewById(R.id.temple_bow_down_guide_layout);
        // Third step of the temple chain (wash → tribute → bow down → slide).
        bowDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showTempleSlideGuide();
            }
        });
    }

    @RequiresApi(api = 21)
    private void showTempleSlideGuide() {
        View view = View.inflate(activity, R.layout.dialog_temple_slide_guide, null);
        showDialogView(view);
        // Last step of the temple chain; a tap only dismisses.
        FrameLayout slideLayout = view.findViewById(R.id.temple_slide_guide_layout);
        slideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = 21)
    private void showTempleTributeGuide() {
        View view = View.inflate(activity, R.layout.dialog_temple_tribute_guide, null);

        showDialogView(view);
        FrameLayout tributeLayout = view.findViewById(R.id.temple_tribute_guide_layout);
        // Second step of the temple chain, reached from showTempleWashGuide.
        tributeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showTempleBowDownGuide();
            }
        });
    }

    @RequiresApi(api = 21)
    public void showBookIndex() {
        View view = View.inflate(activity, R.layout.dialog_book_index, null);

        showDialogView(view);
        FrameLayout bookIndexLayout = view.findViewById(R.id.book_index_guide_layout);
        // Single-step guide: like the centre, dynamic, music, practice, study, temple and wnl
        // guides, a tap only dismisses, with no follow-up.
        bookIndexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //我的
    @RequiresApi(api = 21)
    public void showCenterGuide() {
        View view = View.inflate(activity, R.layout.dialog_center_guide, null);
        showDialogView(view);
        FrameLayout centerLayout = view.findViewById(R.id.center_guide_layout);
        centerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = 21)
    public void showChaoduTributeGuide() {
        View view = View.inflate(activity, R.layout.dialog_chaodu_tribute_guide, null);
        showDialogView(view);
        FrameLayout tributeLayout = view.findViewById(R.id.chaodu_tribute_guide_layout);
        // Entry point of the chaodu chain: a tap dismisses this guide and opens the private chaodu
        // guide.
        tributeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showChaoduGuide();
            }
        });
    }

    //动态
    @RequiresApi(api = 21)
    public void showDynamicGuide() {
        View view = View.inflate(activity, R.layout.dialog_dynamic_guide, null);
        showDialogView(view);
        FrameLayout dynamicLayout = view.findViewById(R.id.dynamic_guide_layout);
        dynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = 21)
    public void showIndexGuide() {
        View view = View.inflate(activity, R.layout.dialog_index_guide, null);
        showDialogView(view);
        FrameLayout indexLayout = view.findViewById(R.id.index_guide_layout);
        // Entry point of the index chain: tapping walks through qifu, then light, then book, each
        // step dismissing the previous dialog first.
        indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showQifuGuide();
            }
        });

    }

    @RequiresApi(api = 21)
    public void showJisiTributeGuide() {
        View view = View.inflate(activity, R.layout.dialog_jisi_tribute_guide, null);
        showDialogView(view);
        FrameLayout tributeLayout = view.findViewById(R.id.jisi_tribute_guide_layout);
        // Entry point of the jisi chain: a tap leads to the jisi slide guide.
        tributeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showJisiSlideGuide();
            }
        });
    }

    @RequiresApi(api = 21)
    public void showMusicIndexGuide() {
        View view = View.inflate(activity, R.layout.dialog_music_index_guide, null);
        showDialogView(view);
        FrameLayout musicIndexLayout = view.findViewById(R.id.music_index_guide_layout);
        musicIndexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = 21)
    public void showMusicStudyGuide() {
        View view = View.inflate(activity, R.layout.dialog_music_study_guide, null);
        showDialogView(view);
        FrameLayout musicStudyLayout = view.findViewById(R.id.music_study_guide_layout);
        musicStudyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @RequiresApi(api = 21)
    public void showPracticeGuide() {
        View view = View.inflate(activity, R.layout.dialog_practice_guide, null);
        showDialogView(view);
        FrameLayout practiceLayout = view.findViewById(R.id.practice_guide_layout);
        practiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @RequiresApi(api = 21)
    public void showStudyGuide() {
        View view = View.inflate(activity, R.layout.dialog_study, null);
        showDialogView(view);
        // This guide uses layout dialog_study and view id study_guide, which do not follow the
        // naming pattern of the other guides.
        FrameLayout studyLayout = view.findViewById(R.id.study_guide);
        studyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @RequiresApi(api = 21)
    public void showTempleGuide() {
        View view = View.inflate(activity, R.layout.dialog_temple_guide, null);

        showDialogView(view);
        FrameLayout temptLayout = view.findViewById(R.id.temple_guide_layout);
        temptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //清洗
    @RequiresApi(api = 21)
    public void showTempleWashGuide() {
        View view = View.inflate(activity, R.layout.dialog_temple_wash_guide, null);
        showDialogView(view);
        FrameLayout washLayout = view.findViewById(R.id.temple_wash_guide_layout);
        // Entry point of the temple chain: a tap leads to tribute, then bow down, then slide.
        washLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showTempleTributeGuide();
            }
        });
    }

    //黄历宜忌
    @RequiresApi(api = 21)
    public void showWnlIndexGuide() {
        View view = View.inflate(activity, R.layout.dialog_wnl_index_guide, null);
        showDialogView(view);
        FrameLayout indexLayout = view.findViewById(R.id.wnl_index_guide_layout);
        indexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
