/*
 * Callback contract a view implements to receive results about a dynamic: its detail, action
 * outcomes, comment lists, status updates and merit results. Each method pairs its result with an
 * error or message string.
 */
package britenex.buddha.dynamics.view;

import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.MeritResultObjectModel;

import java.util.List;

public interface DynamicDetailPView {

    /**
     * Interface fields are implicitly public static final, so implementers and callers can use
     * these status codes without qualification.
     */
    int STATUS_ONE = 1;
    int STATUS_TWO = 2;
    int STATUS_FOUR = 4;

    int STATUS_FIVE = 5;

    int STATUS_SIX = 6;

    int STATUS_SEVEN = 7;

    void showDetail(DynamicDetailModel detailModel, String errorMessage);

    void showActionResult(boolean isSuccess, int actionId, String message);

    void showComments(List<DynamicCommentItemModel> comments, String errorMessge);

    void showUpdateResult(boolean isSuccess, int status, String errorMessage);

    void showMeritResult(MeritResultObjectModel resultModel, int position, String errorMessage);
}
