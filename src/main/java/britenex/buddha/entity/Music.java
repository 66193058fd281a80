package britenex.buddha.entity;

/**
 * A piece of music of the meditation screen's list.
 */
public class Music {
}
