/*
 * Pairs one TalkData with one TalkMessage in a single holder. Either one may be null until it is
 * set.
 */
package britenex.buddha.entity;

public class TalkAndMessage {
   private TalkData talkData;
   private TalkMessage talkMessage;

    public TalkData getTalkData() {
        return talkData;
    }

    public TalkMessage getTalkMessage() {
        return talkMessage;
    }

    public void setTalkData(TalkData talkData) {
        this.talkData = talkData;
    }

    public void setTalkMessage(TalkMessage talkMessage) {
        this.talkMessage = talkMessage;
    }

    /**
     * Prints talkMessage before talkData and relies on each one's own toString. A missing part
     * prints as null.
     */
    @Override
    public String toString() {
        return "TalkAndMessage{" +
                "talkMessage=" + talkMessage +
                ", talkData=" + talkData +
                '}';
    }
}
