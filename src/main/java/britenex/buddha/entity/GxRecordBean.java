package britenex.buddha.entity;

/**
 * 供香-供香记录控制
 */

public class GxRecordBean {
}
