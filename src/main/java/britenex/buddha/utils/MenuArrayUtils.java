/*
 * Builds the fixed home-menu entries and the preset amount lists, and starts the screen that
 * belongs to a menu id. getMenuList gives each entry an integer id, an optional drawable and a
 * title read through the stored Context. openMenuItem takes such an id and switches on it to
 * launch the matching Activity, so the ids in both methods must stay in step. Every id that
 * getMenuList emits has a case in openMenuItem, which also handles ids 6, 33 and 61. Five cases
 * check UserInfo.isLogin() first and send a logged-out user to LoginActivity with a short toast
 * instead.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.AddMenuActivity;
import britenex.buddha.activity.TempleAndActiviteActivity;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.book.activity.BookHomeNewActivity;
import britenex.buddha.buddhism_test.BuddhismTestActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.MusicActivityGroupNew;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.peifu.PeifuNewActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.xiyou.WestwardActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuArrayUtils {
    /**
     * Used both to resolve string resources in getMenuList and to call startActivity in
     * openMenuItem, so it has to stay usable for as long as this object is used.
     */
    private Context context;
    /**
     * Reassigned to a new list by each getMoneyListN call; the field only holds whichever list was
     * built last.
     */
    private List<MoneyBean> moneyList;
    /**
     * Replaced on every getMenuList call, so a list returned earlier is never changed by a later
     * call.
     */
    private List<MenuListBean> menuList;

    public MenuArrayUtils(Context context) {
        this.context = context;
    }

    /**
     * Returns 17 entries in a fixed order, each a new MenuListBean. The id set on each entry is
     * the key that openMenuItem switches on: for example, id 17 is added first and case 17 opens
     * it as TempleActivity.
     */
    public List<MenuListBean> getMenuList() {
        menuList = new ArrayList<>();
        // imageId and titleStr are reused across entries. When an entry skips setImage_id, imageId
        // keeps the previous drawable, but that stale value is never applied.
        int imageId = 0;
        String titleStr = "";
        MenuListBean menuListBean;
        //祈福
        menuListBean = new MenuListBean();
        imageId = R.drawable.qifu_new;
        titleStr = context.getString(R.string.gx_qifu);
        menuListBean.setId(17);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //打赏
        menuListBean = new MenuListBean();
        imageId = R.drawable.donate_new;
        titleStr = context.getString(R.string.xingshan);
        // Pairs with case 24, which opens DonateHomeWebActivity.
        menuListBean.setId(24);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //放生池
        menuListBean = new MenuListBean();
        imageId = R.drawable.fangsheng_new;
        titleStr = context.getString(R.string.xuefo_relaease);
        // Case 16 opens ReleasePoolActivity for this id.
        menuListBean.setId(16);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //明灯
        menuListBean = new MenuListBean();
        imageId = R.drawable.light_new;
        titleStr = context.getString(R.string.light_home);
        // Case 22 opens NewLightHomeActivity.
        menuListBean.setId(22);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //回答问题
        menuListBean = new MenuListBean();
        // This entry, like ids 25, 26 and 32, gets a title but no setImage_id call, so its icon id
        // is whatever MenuListBean starts with.
        titleStr = context.getString(R.string.answer_title);
        menuListBean.setId(34);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //共修
        menuListBean = new MenuListBean();
        imageId = R.drawable.meditation_default;
        titleStr = context.getString(R.string.xuefo_gongxiu);
        // Id 2 opens GxListActivity through case 2.
        menuListBean.setId(2);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //念佛
        menuListBean = new MenuListBean();
        imageId = R.drawable.study_title2_nianfo_default;
        titleStr = context.getString(R.string.apphome_nianfo);
        // Case 13 also puts the fotang_type extra with value 1 on the Intent when starting
        // FoTangActivity.
        menuListBean.setId(13);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //坐禅
        menuListBean = new MenuListBean();
        imageId = R.drawable.study_title2_zuochan_default;
        titleStr = context.getString(R.string.xuefo_zuochan);
        // Case 14 opens ZenCenterActivity.
        menuListBean.setId(14);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //音乐
        menuListBean = new MenuListBean();
        imageId = R.drawable.music_default;
        titleStr = context.getString(R.string.work_music);
        // Case 10 opens MusicActivityGroupNew.
        menuListBean.setId(10);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        /* 书籍 */
        menuListBean = new MenuListBean();
        imageId = R.drawable.book_default;
        titleStr = context.getString(R.string.work_book);
        // Case 11 opens BookHomeNewActivity.
        menuListBean.setId(11);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        /* 陪读 */
        menuListBean = new MenuListBean();
        imageId = R.drawable.peifu_default;
        titleStr = context.getString(R.string.peifu_short);
        // Id 29 is login-gated in openMenuItem: a logged-out user gets LoginActivity instead of
        // PeifuNewActivity.
        menuListBean.setId(29);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        /* 西游 */
        menuListBean = new MenuListBean();
        imageId = R.drawable.xiyou_default;
        titleStr = context.getString(R.string.xiyou_short);
        // Id 30 is also login-gated and leads to WestwardActivity only when UserInfo.isLogin() is
        // true.
        menuListBean.setId(30);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //超度
        menuListBean = new MenuListBean();
        titleStr = context.getString(R.string.chaodu_title);
        // Case 25 opens ChaoDuActivity; no icon is set for this entry.
        menuListBean.setId(25);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //预佛
        menuListBean = new MenuListBean();
        titleStr = context.getString(R.string.yu_fo_title);
        // Case 26 opens YuFoActivity; this entry also has no icon set.
        menuListBean.setId(26);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //资讯
        menuListBean = new MenuListBean();
        imageId = R.drawable.news_default;
        titleStr = context.getString(R.string.information);
        // Case 3 opens NewsHomeActivity.
        menuListBean.setId(3);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //祭奠
        menuListBean = new MenuListBean();
        titleStr = context.getString(R.string.sacrifice);
        // Id 32 is login-gated and opens MemorialHallActivity only for a logged-in user.
        menuListBean.setId(32);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        //寺院
        menuListBean = new MenuListBean();
        imageId = R.drawable.temple_new_default;
        titleStr = context.getString(R.string.temple);
        // Last entry in the list; case 35 opens TempleAndActiviteActivity.
        menuListBean.setId(35);
        menuListBean.setImage_id(imageId);
        menuListBean.setMenu_name(titleStr);
        menuList.add(menuListBean);
        // The same list object is also kept in the menuList field.
        return menuList;
    }

    /**
     * Returns six preset amounts in ascending order, 8, 28, 58, 68, 168 and 268, each wrapped in
     * its own MoneyBean.
     */
    public List<MoneyBean> getMoneyList1() {
        moneyList = new ArrayList<>();
        MoneyBean bean = new MoneyBean();
        bean.setMoney(8);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(28);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(58);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(68);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(168);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(268);
        moneyList.add(bean);
        return moneyList;
    }

    /**
     * Six amounts: 16, 36, 66, 88, 168 and 268. The last two match getMoneyList1 and
     * getMoneyList3.
     */
    public List<MoneyBean> getMoneyList2() {
        moneyList = new ArrayList<>();
        MoneyBean bean = new MoneyBean();
        bean.setMoney(16);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(36);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(66);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(88);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(168);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(268);
        moneyList.add(bean);
        return moneyList;
    }

    /**
     * Same first two amounts as getMoneyList1 (8 and 28), followed by the last four of
     * getMoneyList2 (66, 88, 168 and 268).
     */
    public List<MoneyBean> getMoneyList3() {
        moneyList = new ArrayList<>();
        MoneyBean bean = new MoneyBean();
        bean.setMoney(8);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(28);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(66);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(88);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(168);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(268);
        moneyList.add(bean);
        return moneyList;
    }

    /**
     * Smallest amounts of the four sets: 1, 6, 16, 36, 66 and 166.
     */
    public List<MoneyBean> getMoneyList4() {
        moneyList = new ArrayList<>();
        MoneyBean bean = new MoneyBean();
        bean.setMoney(1);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(6);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(16);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(36);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(66);
        moneyList.add(bean);

        bean = new MoneyBean();
        bean.setMoney(166);
        moneyList.add(bean);
        return moneyList;
    }

    /*******************************************************************
     * 方法描述：菜单跳转
     ******************************************************************/
    public void openMenuItem(int itemId) {
        // An id with no case, such as 0 or 99, matches nothing in the switch, so nothing is
        // started or shown.
        switch (itemId) {
            /* 共修 */
            case 2:
                context.startActivity(new Intent(context, GxListActivity.class));
                break;
            /* 资讯 */
            case 3:
                context.startActivity(new Intent(context, NewsHomeActivity.class));
                break;
            /* 消息 */
            case 6:
                // A logged-out user sees the no_login toast and goes to LoginActivity. Here and in
                // cases 33 and 32, the login screen is started through ActivityUtil.startActivity
                // rather than context.startActivity.
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(context,
                        MessageHomeActivity.class);
                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT)
                        .show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }
                break;
            /* 新明灯详情 */
            case 22:
                context.startActivity(new Intent(context, NewLightHomeActivity.class));
                break;
            /* 祈福 */
            case 17:
                context.startActivity(new Intent(context, TempleActivity.class));
                break;
            /* 放生 */
            case 16:
                context.startActivity(new Intent(context,ReleasePoolActivity.class));
                break;
            /* 禅中心 */
            case 14:
                context.startActivity(new Intent(context, ZenCenterActivity.class));
                break;
            /* 念佛 */
            case 13:
                // fotang_type is set to 1 on the Intent, so FoTangActivity receives it as an int
                // extra.
                context.startActivity(new Intent(context, FoTangActivity.class).putExtra("fotang_type", 1));
                break;
            /* 书籍 */
            case 11:
                context.startActivity(new Intent(context, BookHomeNewActivity.class));
                break;
            /* 音乐 */
            case 10:
                context.startActivity(new Intent(context,MusicActivityGroupNew.class));
                break;
            /* 陪读 */
            case 29:
                // The login screen is started before the toast is shown. This order differs from
                // case 6, but both steps happen in the same call.
                if (!UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(new Intent(context, PeifuNewActivity.class));
                }
                break;
            /* 添加菜单 */
            case 61:
                // getMenuList never emits id 61, so this case only runs when a caller passes 61
                // directly.
                context.startActivity(new Intent(context, AddMenuActivity.class));
                break;
            /* 西游 */
            case 30:
                if (!UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    context.startActivity(new Intent(context, WestwardActivity.class));
                }
                break;
            // 打赏
            case 24:
                context.startActivity(new Intent(context, DonateHomeWebActivity.class));
                break;
            // 回答问题
            case 34:
                context.startActivity(new Intent(context, AnsweringQuestionsActivity.class));
                break;
            // 超度
            case 25:
                context.startActivity(new Intent(context, ChaoDuActivity.class));
                break;
            // 预佛
            case 26:
                context.startActivity(new Intent(context, YuFoActivity.class));
                break;
            // 佛知识答题
            case 33:
                // Id 33 is not in getMenuList. Like case 6, it checks login before opening
                // BuddhismTestActivity.
                if (UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, BuddhismTestActivity.class));
                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT)
                        .show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }
                break;
            // 祭奠
            case 32:
                if (UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, MemorialHallActivity.class));
                } else {
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT)
                        .show();
                    ActivityUtil.startActivity(context, LoginActivity.class);
                }
                break;
            // Case 35 carries no label comment; it matches the last entry built by getMenuList.
            case 35:
                context.startActivity(new Intent(context, TempleAndActiviteActivity.class));
                break;
        }
    }
}
