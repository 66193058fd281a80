/*
 * Declares one hook that receives the light reward list together with a success flag.
 */
package britenex.buddha.activity.interf;

import britenex.buddha.entity.DtoLightWelfare;

import java.util.List;

public interface ILightRewardV {

    void showLightRewards(List<DtoLightWelfare> data, boolean isSuccess);
}
