/*
 * Declares a single operation that loads light rewards and takes no arguments.
 */
package britenex.buddha.activity.interf;

public interface ILightRewardP {

    void loadLightRewards();
}
