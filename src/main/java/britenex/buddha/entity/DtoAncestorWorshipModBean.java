/*
 * Four private fields with no accessors or constructor, so nothing outside the class can read or
 * set them.
 */
package britenex.buddha.entity;

public class DtoAncestorWorshipModBean {

    private String Address;
    private int CityId;
    private String FromUserName;
    private int Id;

}
