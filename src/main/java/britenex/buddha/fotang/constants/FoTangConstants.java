/*
 * Shared constants for the hall screens: int and String codes, plus tables that map a position to
 * a drawable or raw-audio resource ID for Buddha images, offering images, paired icon images,
 * Buddha music and background music. BUDDHA_IMAGE_RES, BUDDHA_IMAGE_RES_GROUPS, BUDDHA_IMAGE_NAMES
 * and BUDDHA_MUSIC_RES each hold 26 rows whose resource names line up by row, for example caishen
 * at row 18 in each. Every table carries meaning only by position, so inserting, removing or
 * reordering an entry shifts every later index and breaks that alignment.
 */
package britenex.buddha.fotang.constants;

import britenex.buddha.R;

/**
 * As interface members, every field is implicitly public static final. The array references cannot
 * be reassigned, but their elements can still be written, and any such write is seen by every
 * class that reads the table.
 */
public interface FoTangConstants {
    /**
     * All three thumbnail sizes are 120, but each is a separate name, so one can be changed
     * without affecting the others.
     */
    int THUMB_SIZE_SMALL = 120;
    int THUMB_SIZE_MEDIUM = 120;
    int THUMB_SIZE_LARGE = 120;
    int TYPE_ID_3 = 3;
    int TYPE_ID_4 = 4;
    int TYPE_ID_5 = 5;
    int TYPE_NONE = 0;
    int TYPE_ONE = 1;
    int CODE_69 = 69;
    int CODE_70 = 70;
    int CODE_71 = 71;
    int CODE_72 = 72;
    int CODE_73 = 73;
    int MODE_1 = 1;
    String REPLACE_ACTION = "replace";
    int MODE_2 = 2;
    String HOME_TAB = "home";
    int MODE_3 = 3;
    int MODE_4 = 4;
    String TYPE_KEY = "type";
    int MODE_5 = 5;
    String LIFO_ONE_KEY = "lifo_one";
    int MODE_6 = 6;
    int TAB_1 = 1;
    int MODE_7 = 7;
    int CODE_26 = 26;
    int CODE_27 = 27;
    int CODE_31 = 31;
    int TAB_2 = 2;
    int CODE_40 = 40;
    int TAB_3 = 3;
    int CODE_41 = 41;
    int TAB_4 = 4;
    int CODE_42 = 42;
    int TAB_5 = 5;
    int CODE_47 = 47;
    int INDEX_ONE = 1;
    int CODE_44 = 44;
    int CODE_48 = 48;
    int CODE_45 = 45;
    int CODE_46 = 46;
    int CODE_43 = 43;
    int ZERO_CODE = 0;
    /**
     * Several names share a value (ONE_CODE, ONE_CODE_ALT, TYPE_ONE, INDEX_ONE, MODE_1 and TAB_1
     * are all 1). Two of them cannot both be case labels in one switch, because Java rejects
     * duplicate labels, and a stored value cannot show which name produced it.
     */
    int ONE_CODE = 1;
    int ONE_CODE_ALT = 1;
    int THREE_CODE = 3;
    int FOUR_CODE = 4;
    int SIZE_240 = 240;
    int SIZE_720 = 720;
    int SIZE_720_ALT = 720;
    /**
     * Holds 26 drawables. Index 0 is a default image, and each later index follows the rows of
     * BUDDHA_IMAGE_NAMES; for example, index 2 is foxiang_amituofo1, the first name of row 2.
     */
    int[] BUDDHA_IMAGE_RES = new int[]{
            R.drawable.xiuxing_foxiang_default_gd,
            R.drawable.foxiang_shijiamouni1,
            R.drawable.foxiang_amituofo1,
            R.drawable.foxiang_yaoshi1,
            R.drawable.foxiang_milefo1,
            R.drawable.foxiang_darirulai1,
            R.drawable.foxiang_wenshu1,
            R.drawable.foxiang_puxian1,
            R.drawable.foxiang_guangyin1,
            R.drawable.foxiang_zhunti1,
            R.drawable.foxiang_dizang1,
            R.drawable.foxiang_dashizhi1,
            R.drawable.foxiang_xukongzang1,
            R.drawable.foxiang_weituo1,
            R.drawable.foxiang_budongzun1,
            R.drawable.foxiang_mazu1,
            R.drawable.foxiang_jialan1,
            R.drawable.foxiang_caibao1,
            R.drawable.foxiang_caishen1,
            R.drawable.qianshouguanyin,
            R.drawable.foxiang_daxiongbaodian,
            R.drawable.foxiang_dongfangsansheng,
            R.drawable.foxiang_huayansansheng,
            R.drawable.foxiang_sanbaofo,
            R.drawable.foxiang_posuosansheng,
            R.drawable.foxiang_xifangsansheng
    };
    /**
     * Holds the same 26 drawables as BUDDHA_IMAGE_RES in the same order, each wrapped in a
     * one-element array, so BUDDHA_IMAGE_RES_GROUPS[i][0] equals BUDDHA_IMAGE_RES[i] for every i,
     * and reading [i][1] throws ArrayIndexOutOfBoundsException.
     */
    int[][] BUDDHA_IMAGE_RES_GROUPS = new int[][]{
            {R.drawable.xiuxing_foxiang_default_gd},
            {R.drawable.foxiang_shijiamouni1},
            {R.drawable.foxiang_amituofo1},
            {R.drawable.foxiang_yaoshi1},
            {R.drawable.foxiang_milefo1},
            {R.drawable.foxiang_darirulai1},
            {R.drawable.foxiang_wenshu1},
            {R.drawable.foxiang_puxian1},
            {R.drawable.foxiang_guangyin1},
            {R.drawable.foxiang_zhunti1},
            {R.drawable.foxiang_dizang1},
            {R.drawable.foxiang_dashizhi1},
            {R.drawable.foxiang_xukongzang1},
            {R.drawable.foxiang_weituo1},
            {R.drawable.foxiang_budongzun1},
            {R.drawable.foxiang_mazu1},
            {R.drawable.foxiang_jialan1},
            {R.drawable.foxiang_caibao1},
            {R.drawable.foxiang_caishen1},
            {R.drawable.qianshouguanyin},
            {R.drawable.foxiang_daxiongbaodian},
            {R.drawable.foxiang_dongfangsansheng},
            {R.drawable.foxiang_huayansansheng},
            {R.drawable.foxiang_sanbaofo},
            {R.drawable.foxiang_posuosansheng},
            {R.drawable.foxiang_xifangsansheng}
    };
    /**
     * Rows differ in length: rows 1 to 19 list three names, while rows 0 and 20 to 25 list one, so
     * a row's length must be checked before reading index 1 or 2. For example, [2][2] is
     * amituofo2, but [21][1] throws ArrayIndexOutOfBoundsException. Each row's first name matches
     * the drawable at that index in BUDDHA_IMAGE_RES except row 19, whose names begin with
     * qsguanyin while the drawable is qianshouguanyin.
     */
    String[][] BUDDHA_IMAGE_NAMES = new String[][]{
            {"xiuxing_foxiang_default_gd"},
            {"foxiang_shijiamouni1", "shijiamouni2", "shijiamouni3"},
            {"foxiang_amituofo1", "amituofo2", "amituofo3"},
            {"foxiang_yaoshi1", "yaoshi2", "yaoshi3"},
            {"foxiang_milefo1", "milefo2", "milefo3"},
            {"foxiang_darirulai1", "darirulai2", "darirulai3"},
            {"foxiang_wenshu1", "wenshu2", "wenshu3"},
            {"foxiang_puxian1", "puxian2", "puxian3"},
            {"foxiang_guangyin1", "guangyin2", "guangyin3"},
            {"foxiang_zhunti1", "zhunti2", "zhunti3"},
            {"foxiang_dizang1", "dizang2", "dizang3"},
            {"foxiang_dashizhi1", "dashizhi2", "dashizhi3"},
            {"foxiang_xukongzang1", "xukongzang2", "xukongzang3"},
            {"foxiang_weituo1", "weituo2", "weituo3"},
            {"foxiang_budongzun1", "budongzun2", "budongzun3"},
            {"foxiang_mazu1", "mazu2", "mazu3"},
            {"foxiang_jialan1", "jialan2", "jialan3"},
            {"foxiang_caibao1", "caibao2", "caibao3"},
            {"foxiang_caishen1", "caishen2", "caishen3"},
            {"qsguanyin1", "qsguanyin2", "qsguanyin3"},
            //殿堂佛像
            {"foxiang_daxiongbaodian"},
            {"foxiang_dongfangsansheng"},
            {"foxiang_huayansansheng"},
            {"foxiang_sanbaofo"},
            {"foxiang_posuosansheng"},
            {"foxiang_xifangsansheng"}
    };
    /**
     * Holds 110 entries. Indexes 80 to 103 are 0, which is never a valid Android resource ID, so
     * those positions give no image and must be tested before use. Some drawables appear at more
     * than one index (xiuxing_xiang_tianshou at 5 and 31, excess_gold_btn at 28 and 38,
     * money_light at 65 and 67), so a resource ID does not map back to a single index.
     */
    int[] OFFERING_IMAGE_RES = new int[]{
            R.drawable.xiuxing_xiang, R.drawable.xiuxing_xiang_xiaozai, R.drawable.xiuxing_xiang_pingan, R.drawable.xiuxing_xiang_zengcai,
            R.drawable.xiuxing_xiang_haoyun, R.drawable.xiuxing_xiang_tianshou, R.drawable.xiuxing_xiang_qiuzi, R.drawable.xiuxing_xiang_shantan,//8
            R.drawable.xiuxing_fruit_chengzi, R.drawable.xiuxing_fruit_apple, R.drawable.xiuxing_fruit_lizhi, R.drawable.xiuxing_fruit_taozi,
            R.drawable.xiuxing_fruit_putao, R.drawable.xiuxing_fruit_renshen, R.drawable.xiuxing_fruit_yintao, R.drawable.xiuxing_huolongguo, R.drawable.xiuxing_fruit_fotou,
            R.drawable.xiuxing_huaping_tanhua, R.drawable.xiuxing_huaping_hehua, R.drawable.xiuxing_huaping_jidanhua,
            R.drawable.xiuxing_huaping_mantuoluo, R.drawable.xiuxing_huaping_wenshu, R.drawable.xiuxing_huaping_yulan, R.drawable.xiuxing_miangui,
            R.drawable.xiuxing_zhutai_1, R.drawable.cup_has_tea, R.drawable.xiuxing_xiang_fugui, R.drawable.xiuxing_xiang_type9,
            R.drawable.excess_gold_btn, R.drawable.excess_car_btn, R.drawable.excess_house_btn, R.drawable.xiuxing_xiang_tianshou,
            R.drawable.xiuxing_xiang_fugui3, R.drawable.yellow_paper, R.drawable.money, R.drawable.excess_gold,
            R.drawable.excess_car, R.drawable.excess_house, R.drawable.excess_gold_btn, R.drawable.excess_car_btn,
            R.drawable.hall_xiang_pingan2, R.drawable.hall_xiang_xiaozai2, R.drawable.hall_xiang_zengcai2, R.drawable.hall_xiang_fugui2,
            R.drawable.hall_xiang_zengshou2, R.drawable.hall_xiang_chanhui2, R.drawable.hall_xiang_zhihui2, R.drawable.hall_xiang_haoyun2, R.drawable.hall_xiang_qiuzi2,
            R.drawable.white_rose, R.drawable.lily, R.drawable.chrysanthemum, R.drawable.carnations,
            R.drawable.gardenia, R.drawable.hall_fruit_apple, R.drawable.hall_fruit_chengzi,R.drawable.hall_fruit_fotou,
            R.drawable.hall_fruit_lizhi,R.drawable.hall_fruit_taozi,R.drawable.hall_fruit_putao,R.drawable.excess_house_btn,
            R.drawable.money,R.drawable.excess_gold,R.drawable.successful_light,R.drawable.married_light,
            R.drawable.money_light,R.drawable.peace_light,R.drawable.money_light,R.drawable.peace_light,
            R.drawable.xiuxing_xiang_jixiang,R.drawable.xiuxing_xiang_huashu,R.drawable.xiuxing_xiang_changsheng,R.drawable.xiuxing_xiang_zhixing,R.drawable.xiuxing_xiang_mingxin,
            R.drawable.banana,R.drawable.orange,R.drawable.butterfly_orchid,R.drawable.baihe,R.drawable.musella_lasiocarpa,R.drawable.seashore_flower,0,0,0,0,
            0,0,0,0,0,0,0,0,0,0,
            0,0,0,0,0,0,0,0,0,0,
            R.drawable.xiuxing_xiang_jixiang,R.drawable.xiuxing_xiang_huashu,
            R.drawable.musella_lasiocarpa,R.drawable.seashore_flower,R.drawable.banana,R.drawable.orange
    };
    /**
     * Holds 24 entries, mostly the same drawables as the first 24 of OFFERING_IMAGE_RES but in a
     * different order. Index 1 is xiuxing_xiang_pingan here and xiuxing_xiang_xiaozai there, and
     * index 18 is xiuxing_huaping_huangjiang, which the larger table does not contain. The same
     * index can therefore name different images in the two tables, and any index from 24 up throws
     * ArrayIndexOutOfBoundsException here.
     */
    int[] OFFERING_IMAGE_RES_ALT = new int[]{
            R.drawable.xiuxing_xiang, R.drawable.xiuxing_xiang_pingan, R.drawable.xiuxing_xiang_xiaozai, R.drawable.xiuxing_xiang_zengcai,
            R.drawable.xiuxing_xiang_haoyun, R.drawable.xiuxing_xiang_tianshou, R.drawable.xiuxing_xiang_qiuzi, R.drawable.xiuxing_xiang_shantan,
            R.drawable.xiuxing_fruit_chengzi, R.drawable.xiuxing_fruit_apple, R.drawable.xiuxing_huolongguo, R.drawable.xiuxing_fruit_taozi,
            R.drawable.xiuxing_fruit_putao, R.drawable.xiuxing_fruit_lizhi, R.drawable.xiuxing_fruit_yintao, R.drawable.xiuxing_fruit_renshen, R.drawable.xiuxing_fruit_fotou,
            R.drawable.xiuxing_huaping_hehua, R.drawable.xiuxing_huaping_huangjiang, R.drawable.xiuxing_huaping_jidanhua,
            R.drawable.xiuxing_miangui, R.drawable.xiuxing_huaping_yulan, R.drawable.xiuxing_huaping_mantuoluo, R.drawable.xiuxing_huaping_wenshu
    };
    /**
     * Each of these pair tables is read with index 0 or 1 only. TIANSHOU_IMAGE_RES_ALT holds the
     * same two IDs as TIANSHOU_IMAGE_RES.
     */
    int[] PINGAN_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_pingan1, R.drawable.xiuxing_xiang_pingan2};
    int[] HAOYUN_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_haoyun1, R.drawable.xiuxing_xiang_haoyun2};
    int[] TIANSHOU_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_tianshou1, R.drawable.xiuxing_xiang_tianshou2};
    int[] XIAOZAI_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_xiaozai1, R.drawable.xiuxing_xiang_xiaozai2};
    int[] SHANTAN_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_shantan1, R.drawable.xiuxing_xiang_shantan2};
    int[] QIUZI_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_qiuzi1, R.drawable.xiuxing_xiang_qiuzi2};
    int[] ZENGCAI_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_zengcai1, R.drawable.xiuxing_xiang_zengcai2};
    int[] FUGUI_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_fugui1, R.drawable.xiuxing_xiang_fugui2};
    int[] TYPE9_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_type9_1, R.drawable.xiuxing_xiang_type9_2};
    int[] TIANSHOU_IMAGE_RES_ALT = new int[]{R.drawable.xiuxing_xiang_tianshou1, R.drawable.xiuxing_xiang_tianshou2};
    int[] ZHIXING_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_zhixing1, R.drawable.xiuxing_xiang_zhixing2};
    /**
     * Both slots hold xiuxing_xiang_mingxin1, so index 0 and index 1 give the same image.
     */
    int[] MINGXIN_IMAGE_RES = new int[]{R.drawable.xiuxing_xiang_mingxin1, R.drawable.xiuxing_xiang_mingxin1};
    //殿堂祈福图标
    int[] HALL_PINGAN_IMAGE_RES = new int[]{R.drawable.hall_xiang_pingan, R.drawable.hall_xiang_pingan1};
    int[] HALL_HAOYUN_IMAGE_RES = new int[]{R.drawable.hall_xiang_haoyun, R.drawable.hall_xiang_haoyun1};
    int[] HALL_ZENGSHOU_IMAGE_RES = new int[]{R.drawable.hall_xiang_zengshou, R.drawable.hall_xiang_zengshou1};
    int[] HALL_XIAOZAI_IMAGE_RES = new int[]{R.drawable.hall_xiang_xiaozai, R.drawable.hall_xiang_xiaozai1};
    int[] HALL_CHANHUI_IMAGE_RES = new int[]{R.drawable.hall_xiang_chanhui, R.drawable.hall_xiang_chanhui1};
    int[] HALL_QIUZI_IMAGE_RES = new int[]{R.drawable.hall_xiang_qiuzi, R.drawable.hall_xiang_qiuzi1};
    int[] HALL_ZENGCAI_IMAGE_RES = new int[]{R.drawable.hall_xiang_zengcai, R.drawable.hall_xiang_zengcai1};
    /**
     * Both slots hold hall_xiang_fugui1, so either index gives the same image. In the other hall
     * pairs, slot 0 has no suffix and slot 1 ends in 1.
     */
    int[] HALL_FUGUI_IMAGE_RES = new int[]{R.drawable.hall_xiang_fugui1, R.drawable.hall_xiang_fugui1};
    int[] HALL_ZHIHUI_IMAGE_RES = new int[]{R.drawable.hall_xiang_zhihui, R.drawable.hall_xiang_zhihui1};
    /**
     * Holds the same two IDs, in the same order, as HALL_ZENGSHOU_IMAGE_RES.
     */
    int[] HALL_ZENGSHOU_IMAGE_RES_ALT = new int[]{R.drawable.hall_xiang_zengshou, R.drawable.hall_xiang_zengshou1};
    /**
     * Holds 26 entries, matching the Buddha image rows; the trailing comma adds no element. Index
     * 0 is 0, not a valid resource ID, so the default image row has no track. The caishen and
     * qianshouguanyin tracks at indexes 18 and 19 match the images at those indexes in
     * BUDDHA_IMAGE_RES.
     */
    int[] BUDDHA_MUSIC_RES = new int[]{
            0, R.raw.buddha_music_8, R.raw.buddha_music_9, R.raw.buddha_music_10,
            R.raw.buddha_music_11, R.raw.buddha_music_12, R.raw.buddha_music_13, R.raw.buddha_music_14,
            R.raw.buddha_music_15, R.raw.buddha_music_17, R.raw.buddha_music_18, R.raw.buddha_music_19,
            R.raw.buddha_music_20, R.raw.buddha_music_21, R.raw.buddha_music_25, R.raw.buddha_music_32,
            R.raw.buddha_music_22, R.raw.buddha_music_27,R.raw.caishen,R.raw.qianshouguanyin,
            R.raw.buddha_music_33, R.raw.buddha_music_34, R.raw.buddha_music_35, R.raw.buddha_music_36,R.raw.buddha_music_37,R.raw.buddha_music_38,
    };
    /**
     * Three tracks at indexes 0 to 2. The trailing comma adds no fourth entry, so index 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] FOTANG_BGM_RES = new int[]{
            R.raw.fotang_bgm1, R.raw.fotang_bgm2, R.raw.fotang_bgm3,
    };
}
