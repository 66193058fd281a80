/*
 * Declares a commit callback carrying a layout, type, content, reply id, reply floor and position.
 */
package britenex.buddha.interf;

import android.widget.LinearLayout;

public interface OnCommitListener {
    void onCommit(LinearLayout allLayout, int type, String content,
                  String replyId, String replyCommentFloor, int position);
}
