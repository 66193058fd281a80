/*
 * Holds one string of contents, read and written through a plain getter and setter.
 */
package britenex.buddha.entity;

public class ModuleSetBean {
    private   String Contents;

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }
}
