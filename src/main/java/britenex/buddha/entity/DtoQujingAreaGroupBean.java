/*
 * Adds no members, so it has exactly the fields and accessors of DtoQujingGroupInfoBean.
 */
package britenex.buddha.entity;

public class DtoQujingAreaGroupBean extends DtoQujingGroupInfoBean {
}
