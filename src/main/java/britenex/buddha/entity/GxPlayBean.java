package britenex.buddha.entity;

/**
 * 供香-供香播放控制
 */

public class GxPlayBean {
}
