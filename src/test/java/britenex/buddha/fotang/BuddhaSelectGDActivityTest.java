/*
 * Fills the local Buddha table through GDBuddhaDao and marks one id as already enshrined. It then
 * opens BuddhaSelectGDActivity for an empty slot and counts the data rows, leaving out the header
 * and footer views. Tapping the second data row must start BuddhaDetailsGDActivity with the Buddha
 * that row shows.
 */
package britenex.buddha.fotang;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.Screens;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.activity.BuddhaSelectGDActivity;
import britenex.buddha.fotang.constants.FoTangConstants;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

/**
 * Choosing a Buddha for a slot of the hall: the first page lists the stored Buddhas not yet enshrined.
 */
@RunWith(RobolectricTestRunner.class)
public class BuddhaSelectGDActivityTest {

    @Test
    public void theFirstPageListsTheBuddhasNotYetEnshrined() {
        GDBuddhaDao dao = new GDBuddhaDao(RuntimeEnvironment.getApplication());
        // One less than the number of Buddha images. The ids run from 1 to count, and each order
        // equals its id.
        int count = FoTangConstants.BUDDHA_IMAGE_RES.length - 1;
        for (int i = 1; i <= count; i++) {
            GDBuddhaBean buddha = new GDBuddhaBean("佛" + i, "", "", i, "", 0, "", 0, "", 0, "");
            buddha.setOrder(i);
            dao.insert(buddha);
        }
        GDBuddhaBean slot = new GDBuddhaBean("", "", "", 0, "", 0, "", 0, "", 0, "");
        ArrayList<Integer> enshrined = new ArrayList<>();
        // Id 2 is passed as enshrined, so it must be missing from the list. With count 5, the rows
        // would be ids 1, 3, 4 and 5.
        enshrined.add(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuddhaSelectGDActivity.class)
                .putExtra("fo_tang_buddha_bean", slot).putExtra("fo_tang_buddha_list", enshrined);
        BuddhaSelectGDActivity activity = Robolectric.buildActivity(BuddhaSelectGDActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.buddhaselect_superrecyclerbiew);
        SuperBaseAdapter<?> adapter = (SuperBaseAdapter<?>) list.getAdapter();
        int headers = adapter.getHeaderViewCount();
        // The adapter count includes header and footer views, so both are subtracted to leave only
        // the stored Buddhas.
        assertEquals(count - 1, adapter.getItemCount() - headers - adapter.getFooterViewCount());

        list.measure(0, 0);
        // A tall layout makes view holders for the first rows, so findViewHolderForAdapterPosition
        // finds one.
        list.layout(0, 0, 480, 4000);
        // Position headers + 1 is the second data row. Because id 2 is skipped, that row holds id
        // 3, which the extra below must carry.
        Screens.click(list.findViewHolderForAdapterPosition(headers + 1).itemView);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BuddhaDetailsGDActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((GDBuddhaBean) next.getSerializableExtra("buddha_details")).getBuddhaId());
    }
}
