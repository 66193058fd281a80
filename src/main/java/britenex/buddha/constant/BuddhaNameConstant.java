package britenex.buddha.constant;

/**
 * The three Buddha statue sizes, each {tribute type id, minutes, merit value}.
 */
public interface BuddhaNameConstant {
    /**
     * Minutes double with each size: 60, 120, 240.
     */
    int[] BUDDHA_SIZE_SMALL = {1, 60, 1};
    int[] BUDDHA_SIZE_MEDIUM = {2, 120, 2};
    int[] BUDDHA_SIZE_LARGE = {3, 240, 3};
}
