/*
 * Serializable pair holding an image id and the text naming who receives the merit, exposed
 * through plain getters and setters.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class BathBuddhaBean implements Serializable {
    private int Id;//int 寺院佛像ID
    private String MeritToContents;//String 功德接收对象

    public int getId() {
        return Id;
    }

    public String getMeritToContents() {
        return MeritToContents;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setMeritToContents(String meritToContents) {
        MeritToContents = meritToContents;
    }
}
