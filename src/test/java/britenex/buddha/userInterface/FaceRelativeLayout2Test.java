/*
 * Inflates the chat layout in a bare activity, leaves a lone closing bracket before the cursor in
 * the reply box, then presses the emoji grid's delete key.
 */
package britenex.buddha.userInterface;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import britenex.buddha.R;
import britenex.buddha.utils.FaceConversionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The emoji picker's delete key on the chat reply box.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceRelativeLayout2Test {

    @Test
    public void theDeleteKeyTakesOneCharacterAfterABracketWithNoOpeningOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_chat_p2p);
        FaceRelativeLayout2 face = (FaceRelativeLayout2) activity.findViewById(R.id.faceRelativeLayout2);
        EditText reply = (EditText) activity.findViewById(R.id.talk_detail_reply_edit);
        reply.setText("好]");
        reply.setSelection(2);
        // The delete key is taken to be the last cell of the first emoji page, so its position is
        // that page's size minus one.
        int delete = FaceConversionUtil.getInstance().pages.get(0).size() - 1;

        face.onItemClick(null, null, delete, delete);

        // With no opening bracket before it, the bracket goes as a single character and the first
        // character stays.
        assertEquals("好", reply.getText().toString());
    }
}
