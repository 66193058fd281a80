/*
 * Callbacks that show a full list with its rids string, append a further page, and report general
 * or save results and the start of loading.
 */
package britenex.buddha.fotang.interf;

import britenex.buddha.entity.BuddhaItemBean;

import java.util.List;

/**
 * View - 供奉佛菩萨的增删操作
 */
public interface IBuddhaOperateV {
    void showBuddhaList(List<BuddhaItemBean> data, String rids);
    void appendBuddhaList(List<BuddhaItemBean> data);
    void showResult(boolean isSuccess, String msg);
    void showSaveResult(boolean isSuccess,String rids);
    void onLoadStart();
}
