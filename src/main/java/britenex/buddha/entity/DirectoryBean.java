/*
 * Holds an integer book id and a title with plain getters. Both setters return the same instance,
 * so a caller can chain them, e.g. new DirectoryBean().setScriptureBookId(3).setTitle(t), in one
 * expression.
 */
package britenex.buddha.entity;

import java.io.Serializable;

/**
 *    佛经目录
 */

public class DirectoryBean implements Serializable {

    private int ScriptureBookId;
    private String Title;

    public int getScriptureBookId() {
        return ScriptureBookId;
    }

    public String getTitle() {
        return Title;
    }

    public DirectoryBean setScriptureBookId(int ScriptureBookId) {
        this.ScriptureBookId = ScriptureBookId;
        return this;
    }

    public DirectoryBean setTitle(String Title) {
        this.Title = Title;
        return this;
    }
}
