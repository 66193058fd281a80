package britenex.buddha.book.constants;

public interface BookConstant
{
    /**
     * Shares the value 1 with BOOK_ON_TEMPLE and BOOK_TYPE_RECOMMEND, so compare it only against
     * the field it was made for.
     */
    int BOOK_ISDOWN = 1;//下载了
    int BOOK_NOT_ON_TEMPLE  = 0;//未结缘
    int BOOK_ON_TEMPLE  = 1;//已结缘
    /**
     * 100 and 200 lie outside the 0 to 9 category range below, so these list types never clash
     * with a category.
     */
    int BOOK_TYPE_STORE = 100;//已收藏
    int BOOK_TYPE_READ = 200;//最近阅读
    //资源分类
    int BOOK_TYPE_NEWS = 0;//最新
    int BOOK_TYPE_RECOMMEND = 1;//推荐
    int BOOK_TYPE_FOJING = 2;//佛经
    int BOOK_TYPE_ZHOUYU = 3;//咒语
    int BOOK_TYPE_PUSA = 4;  //菩萨
    int BOOK_TYPE_YANJIU = 5;//研究
    int BOOK_TYPE_RUDAO = 6; //入道
    int BOOK_TYPE_YIGUI = 7; //仪轨
    int BOOK_TYPE_ZHUYIN = 8;//注音
    int BOOK_TYPE_OTHER =  9;//其它
    //下载状态
    int DOWDLOAD_SCUEESS =  0;//下载成功
    int DOWDLOAD_ERROR =  1;//下载失败

}
