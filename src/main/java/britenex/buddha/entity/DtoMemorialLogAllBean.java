/*
 * Groups four lists from one memorial log result: the detailed log entries and three lists of
 * tribute counts. Setters store the given list reference without copying, and getters return that
 * same list, so a caller's edits show through the bean. A list that was never set reads null.
 */
package britenex.buddha.entity;

import java.util.List;

public class DtoMemorialLogAllBean {

    private List<DtoMemorialLogBean> ListMemorialLog; //供养、抽奖、随喜记录信息
    private List<DtoMemorialTributeCountBean> ListMemorialLogByTributeType; //供养信息
    /**
     * ListMemorialLogCount and ListMemorialLogMy have the same element type as the by-type list,
     * so only the field name tells the three apart.
     */
    private List<DtoMemorialTributeCountBean> ListMemorialLogCount;
    private List<DtoMemorialTributeCountBean> ListMemorialLogMy;

    public List<DtoMemorialLogBean> getListMemorialLog() {
        return ListMemorialLog;
    }

    public List<DtoMemorialTributeCountBean> getListMemorialLogByTributeType() {
        return ListMemorialLogByTributeType;
    }

    public List<DtoMemorialTributeCountBean> getListMemorialLogCount() {
        return ListMemorialLogCount;
    }

    public List<DtoMemorialTributeCountBean> getListMemorialLogMy() {
        return ListMemorialLogMy;
    }

    public void setListMemorialLog(List<DtoMemorialLogBean> listMemorialLog) {
        ListMemorialLog = listMemorialLog;
    }

    public void setListMemorialLogByTributeType(List<DtoMemorialTributeCountBean> listMemorialLogByTributeType) {
        ListMemorialLogByTributeType = listMemorialLogByTributeType;
    }

    public void setListMemorialLogCount(List<DtoMemorialTributeCountBean> listMemorialLogCount) {
        ListMemorialLogCount = listMemorialLogCount;
    }

    public void setListMemorialLogMy(List<DtoMemorialTributeCountBean> listMemorialLogMy) {
        ListMemorialLogMy = listMemorialLogMy;
    }
}
