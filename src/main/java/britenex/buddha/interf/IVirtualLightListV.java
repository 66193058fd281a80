/*
 * Declares view callbacks for showing a LightHouseBean list, or an empty or error state.
 */
package britenex.buddha.interf;

import britenex.buddha.entity.LightHouseBean;

import java.util.List;

public interface IVirtualLightListV
{
  void showLightHouses(List<LightHouseBean> paramList, boolean paramBoolean);
  
  void showEmpty();
  
  void showError();
}
