package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.R;
import britenex.buddha.base.WebActivity;

/**
 * The mall page, opened from the mall entries when the Taobao app is not installed: the same shop
 * that the entries open in the Taobao app, as its mobile web page.
 */
public class MallHtmlActivity extends WebActivity {

    /** The shop of the entries' "taobao://shop.m.taobao.com/shop/shop_index.htm" link, over https. */
    private static final String MALL_URL = "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=581225990";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras go in before super.onCreate so they are in place when the base class's
        // onCreate runs.
        getIntent().putExtra("web_title_name", getString(R.string.mall_title));
        getIntent().putExtra("web_load_url", MALL_URL);
        super.onCreate(savedInstanceState);
    }
}
