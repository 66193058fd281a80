/*
 * Connects the edit-hall screen's layout views to EditMemorialHallActivity. bind looks up each
 * view by id in source, stores it in the matching activity field, and attaches a click listener
 * that forwards to the activity's single onViewClicked handler. unbind clears those fields again.
 * Some ids get only a field (display, input and container views), some get only a listener
 * (return, upload, pull-down and label text views), and most get both. bind must run after the
 * activity's content view exists, because every lookup is required.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by EditMemorialHallActivity, so every assignment targets the package-private fields
 * declared there and every listener calls its onViewClicked(View).
 */
public class EditMemorialHallActivity$$ViewBinder<T extends EditMemorialHallActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted
    // description names the field or method in the error. A removed or renamed layout id therefore
    // stops binding at this point instead of leaving a null field for later code to trip over.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // castView converts the found view to the field's declared type, here TextView. A layout
    // element of an incompatible class also fails, and the message again uses the description.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.hall_type_1, "field 'hallType1' and method 'onViewClicked'");
    target.hallType1 = finder.castView(view, R.id.hall_type_1, "field 'hallType1'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its queued
    // re-enable step. Its enabled flag is shared by all instances, so two of these views tapped
    // within the same frame produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged. onViewClicked switches on its id to tell
        // the hall-type, sex, date, image and submit views apart, so one handler can serve every
        // listener in this method.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hall_type_2, "field 'hallType2' and method 'onViewClicked'");
    target.hallType2 = finder.castView(view, R.id.hall_type_2, "field 'hallType2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_1, "field 'deathSex1' and method 'onViewClicked'");
    target.deathSex1 = finder.castView(view, R.id.death_sex_1, "field 'deathSex1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_2, "field 'deathSex2' and method 'onViewClicked'");
    target.deathSex2 = finder.castView(view, R.id.death_sex_2, "field 'deathSex2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_time, "field 'birthTime' and method 'onViewClicked'");
    target.birthTime = finder.castView(view, R.id.birth_time, "field 'birthTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.die_time, "field 'dieTime' and method 'onViewClicked'");
    target.dieTime = finder.castView(view, R.id.die_time, "field 'dieTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linear gets no listener because the activity only measures its height when sizing the
    // relationship dialog. The other field-only views below are inputs, containers or text the
    // activity writes to directly.
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    // The relationship text is required by submitHall. Its click opens the relationship dialog
    // through onViewClicked.
    view = finder.findRequiredView(source, R.id.relationship, "field 'mRelationship' and method 'onViewClicked'");
    target.mRelationship = finder.castView(view, R.id.relationship, "field 'mRelationship'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.face_image, "field 'faceImage' and method 'onViewClicked'");
    target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.introduction_content, "field 'introductionContent'");
    target.introductionContent = finder.castView(view, R.id.introduction_content, "field 'introductionContent'");
    // doubleHallLayout holds the second person's inputs. The hall-type clicks switch it between
    // GONE and VISIBLE, and nothing else in this method touches it.
    view = finder.findRequiredView(source, R.id.double_hall_layout, "field 'doubleHallLayout'");
    target.doubleHallLayout = finder.castView(view, R.id.double_hall_layout, "field 'doubleHallLayout'");
    view = finder.findRequiredView(source, R.id.user_name_2, "field 'userName2'");
    target.userName2 = finder.castView(view, R.id.user_name_2, "field 'userName2'");
    view = finder.findRequiredView(source, R.id.death_sex_3, "field 'deathSex3' and method 'onViewClicked'");
    target.deathSex3 = finder.castView(view, R.id.death_sex_3, "field 'deathSex3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_4, "field 'deathSex4' and method 'onViewClicked'");
    target.deathSex4 = finder.castView(view, R.id.death_sex_4, "field 'deathSex4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.birth_time_2, "field 'birthTime2' and method 'onViewClicked'");
    target.birthTime2 = finder.castView(view, R.id.birth_time_2, "field 'birthTime2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.die_time_2, "field 'dieTime2' and method 'onViewClicked'");
    target.dieTime2 = finder.castView(view, R.id.die_time_2, "field 'dieTime2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.face_image_2, "field 'faceImage2' and method 'onViewClicked'");
    target.faceImage2 = finder.castView(view, R.id.face_image_2, "field 'faceImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img_2, "field 'uploadImg2' and method 'onViewClicked'");
    target.uploadImg2 = finder.castView(view, R.id.upload_img_2, "field 'uploadImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // submit's click leads to submitHall, which validates the form and starts the create or update
    // request.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    // return_image and the other ids from here to the end of bind have no field in the activity,
    // only a listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.upload_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pull_down_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ids containing _tv_ are the labels beside the hall-type and sex images. onViewClicked
    // handles each label in the same case as its image, so tapping the text or the icon selects
    // the same option.
    view = finder.findRequiredView(source, R.id.hall_type_tv_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hall_type_tv_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_tv_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_tv_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_tv_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.death_sex_tv_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.hallType1 = null;
    target.hallType2 = null;
    target.deathSex1 = null;
    target.deathSex2 = null;
    target.birthTime = null;
    target.dieTime = null;
    target.linear = null;
    target.mRelationship = null;
    target.faceImage = null;
    target.userName = null;
    target.introductionContent = null;
    target.doubleHallLayout = null;
    target.userName2 = null;
    target.deathSex3 = null;
    target.deathSex4 = null;
    target.birthTime2 = null;
    target.dieTime2 = null;
    target.faceImage2 = null;
    target.uploadImg2 = null;
    target.submit = null;
    target.description = null;
    target.imageView = null;
  }
}
