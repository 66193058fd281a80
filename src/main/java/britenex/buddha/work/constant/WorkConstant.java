/*
 * Shared intent keys and integer ids for the work screens, held as interface fields, which are
 * implicitly public static final. The numeric ids are compile-time constants and are inlined where
 * used. WORK_BOOK_NAME and WORK_MUSIC_NAME, however, call MainApplication.appContext.getString
 * when the interface is first initialized, so appContext must be set before either is read, and
 * their text stays fixed from then on.
 */
package britenex.buddha.work.constant;

import britenex.buddha.MainApplication;
import britenex.buddha.R;

public interface WorkConstant {

    String EDIT_WORK_TYPE = "EditWorkType";
    String EDIT_WORK_NAME = "EditWorkNAME";
    String EDIT_WORK_ID = "EditWorkId";
    String ADD_WORK_LIST = "AddWorkList";
    String DIY_WORK_TYPE = "DiyWorkType";
    String WORK_DETAILS = "WorkDetails";
    String SET_WORK_NAME = "SetworkName";
    String SET_WORK_DATE = "SetworkDate";
    String SET_WORK_ID = "SetworkId";
    String EDIT_WORK_REPLACE = "EditWorkReplace";
    String DETAILS_WORK_SONG = "DetailsWorkSong";
    String WORK_CONTINUED = "WorkContinued";
    String CONTINUE_DAYS = "ContinueDays";

    String WORK_TYPE = "work_type";
    String EDITWORK_TYPE = "editwork_type";
    String ADD_WORK = "add_work";

    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;

    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
    int STATUS_THREE = 3;
    int STATUS_FOUR = 4;
    int STATUS_FIVE = 5;

    /**
     * 书籍title
     */
    String WORK_BOOK_NAME = MainApplication.appContext.getString(R.string.work_book);
    //梵音title
    String WORK_MUSIC_NAME = MainApplication.appContext.getString(R.string.work_music);

    // 个人修行任务类型ID
    int TYPE_BOOK = 100;  // 我们 app 内部 book
    int TYPE_MUSIC = 101; // 梵音
    /**
     * TYPE_DYNAMIC equals TYPE_TEN (10), so one switch can list only one of them as a case.
     */
    int TYPE_DYNAMIC = 10;
    int TYPE_PLAN = 7;
    int TYPE_MASTER_NEW = 6;
    int TYPE_TEN = 10;
    int TYPE_ELEVEN = 11;
    int TYPE_TWELVE = 12;
    int TYPE_EIGHT = 8;
    int TYPE_NINE = 9;
    int TYPE_THIRTEEN = 13;
}
