/*
 * Turns a class path, given relative to the app's base package, into a Chinese label for the page
 * it belongs to, using one static method whose fixed table of string cases sits inside a switch.
 * No fields are kept and nothing is cached, so each result depends only on the argument passed in.
 * Labels are hyphen-separated segments running from a top-level section such as 主页, 我的, 动态, 修行 or
 * 寺院 down to the specific page. Adding a page means adding one case with its own assignment and
 * break.
 */
package britenex.buddha.utils;

/**
 * 包名类名的路径转成中文名称
 */
public class PathToName {


    /**
     * Maps a class path, relative to the app's base package, to a Chinese page label of the form
     * "section-page-subpage". Matching is exact and case-sensitive, so "activity.Meditation"
     * matches but "britenex.buddha.activity.Meditation" or a path with a trailing space falls through
     * to "其他". A null path throws NullPointerException, because a switch on a String calls
     * hashCode on it. Never returns null.
     */
    public static String getPageName(String path) {
        // Left without an initial value, so Java's definite-assignment rule requires every path
        // through the switch, the default included, to set it before the return. A new case that
        // forgets the assignment then fails to compile instead of returning a missing label.
        String pageName;
        // A switch on a String compares the argument's hashCode first and then calls equals only
        // against labels with that hash, so lookup cost barely grows as cases are added. Every
        // case label must be a distinct constant, and repeating an existing key is a compile
        // error, which keeps each path tied to exactly one label.
        switch (path) {
            // Each case assigns and then breaks. Dropping a break would let control fall into the
            // next case, whose assignment overwrites this one. For example,
            // "dynamics.activity.DynamicDetailActivity" would then come back as "主页-共修-发起共修编辑"
            // from the case below it.
            case "dynamics.activity.DynamicDetailActivity":
                pageName = "动态-动态详情";
                break;
            // Keys are matched character for character, so this key must stay identical to the
            // string the caller builds for the class. A key spelled even slightly differently from
            // the caller's path never matches, and that call ends in the default label.
            case "gongxiu.activity.GxNewSetActvity":
                pageName = "主页-共修-发起共修编辑";
                break;
            case "activity.UserSignActivity":
                pageName = "我的-用户个人资料-用户个性签名";
                break;
            case "activity.OtherUserCenterActivity":
                pageName = "主页-共修-共修个人中心";
                break;
            case "music.activity.MusicDownLoadActivity":
                pageName = "主页-佛音-佛音下载";
                break;
            case "fotang.activity.NianfoTargetActivity":
                pageName = "主页-念佛-念佛设置";
                break;
            case "peifu.PeifuNewActivity":
                pageName = "主页-培福中心";
                break;
            case "news.activity.NewsHomeActivity":
                pageName = "主页-头条";
                break;
            // This label and "说明介绍H5通用" further down have no section prefix. Splitting either on
            // '-' yields a single segment, so code that groups results by their first segment must
            // allow for them.
            case "activity.CommonWebActivity":
                pageName = "轮播图跳转H5通用";
                break;
            case "center.activity.DonateHistoryActivity":
                pageName = "主页-日行一善-日行一善记录";
                break;
            case "dynamics.activity.DynamicMessageActivity":
                pageName = "动态-动态消息通知";
                break;
            case "prize.MyPrizeRecord":
                pageName = "我的-抽奖-抽奖记录";
                break;
            // A page and its sub-pages share a label prefix: "activity.Meditation" gives
            // "主页-坐禅-开始坐禅", which extends the "主页-坐禅" returned for "lifo.ZenCenterActivity".
            // Grouping results by their leading segments therefore collects a feature's pages even
            // when those pages come from different packages.
            case "activity.Meditation":
                pageName = "主页-坐禅-开始坐禅";
                break;
            case "work.activity.AddWorkActivity":
                pageName = "我的-我的功课-我的功课添加";
                break;
            case "light.activity.DailyWelfareWebActivity":
                pageName = "主页-供灯-供灯每日福利";
                break;
            case "pool.activity.ReleasePoolActivity":
                pageName = "主页-放生";
                break;
            case "gongxiu.activity.GxListActivity":
                pageName = "主页-共修";
                break;
            case "book.activity.BookSheetActivity":
                pageName = "主页-佛经-佛经智慧典藏";
                break;
            case "lifo.WishCenterActivity":
                pageName = "主页-祈福-我的愿望列表";
                break;
            // Every 修行 label comes from a fotang.activity key, but the same package also feeds 主页
            // labels such as "主页-念佛". The section therefore can't be inferred from the package and
            // has to be read from the table.
            case "fotang.activity.ChaoDuActivity":
                pageName = "修行-超度";
                break;
            case "dynamics.activity.DynamicPulishActivity":
                pageName = "动态-动态发布";
                break;
            case "book.activity.BookDetailActivity":
                pageName = "主页-佛经-佛经详情";
                break;
            case "activity.SettingTextSizeActivity":
                pageName = "我的-个人中心设置-设置字体大小切换";
                break;
            // The label follows where the page sits in the app, not its package. This path from
            // the music package maps into the settings group of the 我的 section, while other music
            // keys map to 主页-佛音.
            case "music.activity.MusicTimeActivity":
                pageName = "我的-个人中心设置-设置App自动退出";
                break;
            case "gongxiu.activity.GongXiuRecordActivity":
                pageName = "主页-共修-我参与的共修记录";
                break;
            case "music.activity.MusicSearchActivity":
                pageName = "主页-佛音-佛音搜索";
                break;
            case "aster.activity.MasterGroupChatActivity":
                pageName = "我的-我的消息页面-群聊天";
                break;
            case "bell.BellDrumActivity":
                pageName = "我的-个人中心设置-设置晨钟暮鼓状态";
                break;
            case "fotang.activity.YuFoActivity":
                pageName = "修行-浴佛";
                break;
            case "activity.MyCollectionsActivity":
                pageName = "我的-我的收藏";
                break;
            case "music.activity.MuiscRankActivity":
                pageName = "主页-佛音-佛音排行榜";
                break;
            case "fotang.activity.TempleActivity":
                pageName = "主页-祈福";
                break;
            case "gongxiu.activity.GongXiuMyEventActivity":
                pageName = "主页-共修-共修活动记录";
                break;
            case "light.activity.NewLightHomeActivity":
                pageName = "主页-供灯";
                break;
            case "lifo.ZenCenterActivity":
                pageName = "主页-坐禅";
                break;
            case "activity.WebViewActivity":
                pageName = "说明介绍H5通用";
                break;
            case "ticket.FlowerTickerActivity":
                pageName = "我的-我的钱包-香花券赠送明细";
                break;
            case "pool.activity.ReleaseNotesActivity":
                pageName = "主页-放生-放生记录";
                break;
            case "center.activity.RechargeHomeActivity":
                pageName = "我的-我的钱包-充值";
                break;
            case "prize.PrizeActivity":
                pageName = "我的-抽奖";
                break;
            // "base.WebActivity" and "activity.QuestionListActivity" both map under 我的-反馈建议, yet
            // "activity.WebViewActivity" gets its own unsectioned label. Each key returns only the
            // label written beside it, with nothing inherited from similar classes or shared
            // package names.
            case "base.WebActivity":
                pageName = "我的-反馈建议-帮助反馈热门问题解答";
                break;
            case "work.activity.LocalWorkActivity":
                pageName = "我的-我的功课-添加功课的详细列表";
                break;
            case "activity.QuestionListActivity":
                pageName = "我的-反馈建议-帮助反馈新手教程";
                break;
            case "gongxiu.activity.ReportUserActivity":
                pageName = "动态-动态详情-动态举报";
                break;
            case "fotang.activity.JiSiRecord":
                pageName = "修行-祭祀-祭祀记录";
                break;
            case "chat.MessageHomeActivity":
                pageName = "我的-我的消息";
                break;
            case "chat.activity.OtherGroupActivity":
                pageName = "主页-共修-个人群组";
                break;
            case "book.gcreadbook.activity.ReadActivity":
                pageName = "主页-佛经-佛经阅读";
                break;
            case "activity.ResetNickNameActivity":
                pageName = "我的-用户个人资料-用户修改昵称";
                break;
            case "gongxiu.activity.GxActivity":
                pageName = "主页-共修-开始共修";
                break;
            case "search.SearchMoreActivity":
                pageName = "主页-全局搜索-查看更多搜索内容";
                break;
            case "lifo.BuddhaFestivalRemindSet":
                pageName = "主页-佛历-佛历提醒设置";
                break;
            case "activity.SystemMessageActivity":
                pageName = "我的-我的消息页面-系统公告列表";
                break;
            case "music.activity.NewMusicsActivity":
                pageName = "主页-佛音-最新佛音歌单";
                break;
            case "music.activity.MusicSheetActivity":
                pageName = "主页-佛音-佛音分类";
                break;
            case "activity.SuggestActivity":
                pageName = "我的-反馈建议";
                break;
            case "book.activity.BookSheetDetailActivity":
                pageName = "主页-佛经-佛经智慧典藏专题详情";
                break;
            case "center.activity.WalletHomeActivity":
                pageName = "我的-我的钱包页面";
                break;
            // The 寺院 section is filled from temple keys and from the fragment key further down.
            // Its labels therefore come from more than one package.
            case "temple.ActiveDetail":
                pageName = "寺院-代订活动";
                break;
            case "music.activity.RecentlyPlayActivity":
                pageName = "主页-佛音-最近播放佛音歌单";
                break;
            case "book.activity.BookSearchNewActivity":
                pageName = "主页-佛经-佛经搜索";
                break;
            case "activity.SafetySettingAcitvity":
                pageName = "我的-安全中心";
                break;
            case "fotang.activity.ExcessListActivity":
                pageName = "修行-超度-超度记录";
                break;
            // Keys need not contain a dot. "WelcomeActivity" matches only the bare name, so a
            // caller that passes "activity.WelcomeActivity" falls through to the default.
            case "WelcomeActivity":
                pageName = "欢迎页";
                break;
            case "news.activity.NewsSearchActivity":
                pageName = "主页-头条-头条搜索";
                break;
            case "light.activity.LightCouponActivity":
                pageName = "主页-供灯-我的供灯券";
                break;
            case "work.activity.MyWorkActivity":
                pageName = "我的-我的功课";
                break;
            case "music.activity.MusicHomeNewActivity":
                pageName = "主页-佛音";
                break;
            case "fotang.activity.FoTangCustomActivity":
                pageName = "主页-祈福-个人佛堂";
                break;
            case "card.activity.EditCardActivity":
                pageName = "主页-祈福-忏悔和回向-忏悔和回向编辑";
                break;
            case "music.activity.SheetDetailActivity":
                pageName = "主页-佛音-佛音歌单详";
                break;
            case "lifo.MeritCenterActivity":
                pageName = "我的-查看功德值排行榜";
                break;
            case "center.activity.DonateHomeWebActivity":
                pageName = "主页-日行一善";
                break;
            case "card.activity.CardActivity":
                pageName = "主页-祈福-忏悔室和回向室";
                break;
            case "activity.HelpHomeActivity":
                pageName = "我的-帮助反馈";
                break;
            case "news.activity.ContributeArticlesActivity":
                pageName = "主页-头条-我的投稿";
                break;
            case "lifo.CalendarActivity":
                pageName = "主页-佛历";
                break;
            case "activity.RemindSet":
                pageName = "主页-坐禅-坐禅提醒设置";
                break;
            case "fotang.activity.JiSiActivity":
                pageName = "修行-祭祀";
                break;
            case "fotang.activity.BuddhaDetailsGDActivity":
                pageName = "主页-祈福-佛像详情介绍";
                break;
            case "xiyou.WestwardActivity":
                pageName = "主页-重走西游";
                break;
            case "activity.DayToSignActivity":
                pageName = "我的-每日一签";
                break;
            case "dynamics.activity.PhotoCameraActivity":
                pageName = "动态-动态拍摄照片视频";
                break;
            case "news.activity.ArticlesEditActivity":
                pageName = "主页-头条-我的投稿编辑";
                break;
            case "card.activity.MyBlessingCardWeb":
                pageName = "我的-祝福贺卡-我的祝福贺卡";
                break;
            case "activity.SettingAcitvity":
                pageName = "我的-个人中心设置";
                break;
            case "book.activity.BookHomeActivity":
                pageName = "主页-佛经";
                break;
            case "fotang.activity.FoTangActivity":
                pageName = "主页-念佛";
                break;
            case "book.activity.BookNewsActivity":
                pageName = "主页-佛经-最新佛经列表";
                break;
            case "news.NewsDetail":
                pageName = "主页-头条-头条详情";
                break;
            case "book.activity.BookTypeActivity":
                pageName = "主页-佛经-佛经分类";
                break;
            // Example: "MainActivity" matches here, assigns the one-segment label "主页", breaks,
            // and is returned. That label is also the first segment of every label that starts
            // with "主页-".
            case "MainActivity":
                pageName = "主页";
                break;
            case "dynamics.activity.UserDynamicActivity":
                pageName = "我的-我发布的动态列表";
                break;
            // Not every key names an activity; this one is a fragment path. Any string can be
            // mapped here as long as the caller passes it exactly as written.
            case "fragment.TempleMapFragment":
                pageName = "寺院-搜索寺院";
                break;
            case "activity.SettingLittleActivity":
                pageName = "我的-个人中心设置-设置小公仔显示";
                break;
            case "activity.CalendarDiaryEditActivity":
                pageName = "主页-佛历-修心日志编辑";
                break;
            case "center.activity.DonateEditActivity":
                pageName = "主页-日行一善-日行一善编辑";
                break;
            case "temple.MyActive":
                pageName = "寺院-我的代订活动列表";
                break;
            case "activity.UserDataActivity":
                pageName = "我的-用户个人资料";
                break;
            case "music.activity.MusicPlayerActivity":
                pageName = "主页-佛音-佛音播放";
                break;
            case "light.activity.LightMyRecordActivity":
                pageName = "主页-供灯-我的供灯记录";
                break;
            case "light.activity.LightEditActivity":
                pageName = "主页-供灯-购买供灯编辑";
                break;
            case "activity.MyFeedbackActivity":
                pageName = "我的-反馈建议-我的反馈建议列表";
                break;
            case "member.MemberActivity":
                pageName = "我的-加入会员";
                break;
            case "gongxiu.activity.GongXiuSouSuoActivity":
                pageName = "主页-共修-共修搜索";
                break;
            case "prize.MyRaffleTicketActivity":
                pageName = "我的-抽奖-抽奖券";
                break;
            case "fotang.activity.BuddhaSelectGDActivity":
                pageName = "主页-祈福-佛像选择";
                break;
            case "search.SearchActivity":
                pageName = "主页-全局搜索";
                break;
            case "activity.PayCertificateWebActivity":
                pageName = "主页-日行一善-日行一善功德证书";
                break;
            case "temple.WriteInformation":
                pageName = "寺院-代订活动-购买代订活动编辑";
                break;
            case "chat.ChatSettingActivity":
                pageName = "我的-个人中心设置-设置聊天消息提醒";
                break;
            case "card.activity.BlessingCardWeb":
                pageName = "我的-祝福贺卡";
                break;
            case "activity.SettingLanguageActivity":
                pageName = "我的-个人中心设置-设置语言切换";
                break;
            case "chat.activity.ContactHomeActivity":
                pageName = "我的-用户个人资料-通讯录";
                break;
            // Any path not listed, including an empty string or one with surrounding whitespace,
            // lands here as "其他". The default also completes the definite assignment of pageName,
            // so without it the return below would not compile.
            default:
                pageName = "其他";
        }
        // There is a single exit point, and the value returned is always one of the literals
        // assigned above. Callers can compare it against those strings, or split it on '-' to read
        // the section and page levels.
        return pageName;
    }

}
