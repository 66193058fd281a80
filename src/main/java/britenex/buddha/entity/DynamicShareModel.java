/*
 * Carries the shared part of a dynamic, used as DynamicListModel's ShareObject: an Obj value, an
 * Object string and the source content, user code and user name.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class DynamicShareModel implements Serializable {
    private Object Obj;
    /**
     * Despite its name, Object is a String field, separate from Obj.
     */
    private String Object;
    private String ShareFromContents;
    private String ShareFromUserCode;
    private String ShareFromUserName;

    public Object getObj() {
        return Obj;
    }

    public String getObject() {
        return Object;
    }

    public String getShareFromContents() {
        return ShareFromContents;
    }

    public String getShareFromUserCode() {
        return ShareFromUserCode;
    }

    public String getShareFromUserName() {
        return ShareFromUserName;
    }

    /**
     * Stores obj.toString() rather than obj, so getObj returns a String after any call; a null
     * argument throws NullPointerException before anything is stored.
     */
    public void setObj(Object obj) {
        Obj = obj.toString();
    }

    public void setObject(String object) {
        Object = object;
    }

    public void setShareFromContents(String shareFromContents) {
        ShareFromContents = shareFromContents;
    }

    public void setShareFromUserCode(String shareFromUserCode) {
        ShareFromUserCode = shareFromUserCode;
    }

    public void setShareFromUserName(String shareFromUserName) {
        ShareFromUserName = shareFromUserName;
    }
}
