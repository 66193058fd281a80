package britenex.buddha.activity;

import android.os.Bundle;

import britenex.buddha.base.WebActivity;

/**
 * A special-topic page opened by a schema jump (SchemaUtil, jump 28): shows the jump's title
 * ("title") over its page ("toUrl"). "toId" names the topic the page belongs to.
 */
public class SpecialWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing "title" or "toUrl" passes on null. The extras are set before super.onCreate,
        // as in the other web pages.
        getIntent().putExtra("web_title_name", getIntent().getStringExtra("title"));
        getIntent().putExtra("web_load_url", getIntent().getStringExtra("toUrl"));
        super.onCreate(savedInstanceState);
    }
}
