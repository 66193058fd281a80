package britenex.buddha.appCenter;

/**
 * The "Question.*" calls: replies to the user's suggestions.
 */
public class Question {
    public static AppCall getNoReadReplyNums() {
        return AppCall.PostCenter("Question.GetNoReadReplyNums");
    }

    /**
     * My suggestions of one kind (100 app, 200 meditation, 300 product), a page of Rows.
     */
    public static AppCall GetMySuggestV2(int type, int pageIndex, int pageSize) {
        return AppCall.PostCenter("Question.GetMySuggestV2", type, pageIndex, pageSize);
    }

    public static AppCall suggestReply(int suggestId, String content) {
        return AppCall.PostCenter("Question.SuggestReply", suggestId, content);
    }
}
