package britenex.buddha.entity;

/**
 * The app's EventBus event: a type number (see constant.EventBusConstant) and an optional content.
 */
public class EventBusMessage {
    private int type;
    private Object content;

    public EventBusMessage(int type) {
        this.type = type;
    }

    public EventBusMessage(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
