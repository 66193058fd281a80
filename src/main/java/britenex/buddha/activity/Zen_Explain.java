package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.base.WebActivity;

/**
 * Explains a meditation topic (sitting, chan, ...) chosen on ImageAdapter's gallery: the page
 * "Url" under the title "Title".
 */
public class Zen_Explain extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing "Title" or "Url" passes on null. The extras are set before super.onCreate so
        // they are in place when it runs.
        getIntent().putExtra("web_title_name", getIntent().getStringExtra("Title"));
        getIntent().putExtra("web_load_url", getIntent().getStringExtra("Url"));
        super.onCreate(savedInstanceState);
    }
}
