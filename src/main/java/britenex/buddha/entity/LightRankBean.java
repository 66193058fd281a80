package britenex.buddha.entity;

import java.io.Serializable;

/**
 * 排行榜
 */
public class LightRankBean implements Serializable {
}
