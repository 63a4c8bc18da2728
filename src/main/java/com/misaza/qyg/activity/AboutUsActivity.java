package com.misaza.qyg.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.StringUtils;

/**
 * Shows a page of the app's server (user agreement, privacy agreement, about us) in a web view,
 * with its title in the toolbar. Extras: title and address; without an address it shows
 * AppConfig.aboutUs under 关于我们.
 */
public class AboutUsActivity extends BaseActivity {

    private String title;
    private String address;

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("title");
        address = extras.getString("address");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initLogic() {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(StringUtils.isBlank(title) ? "关于我们" : title);
        WebView webContent = findViewById(R.id.web_content);
        // Links open inside this screen rather than in a browser.
        webContent.setWebViewClient(new WebViewClient());
        webContent.loadUrl(ApiClient.url(StringUtils.isBlank(address) ? AppConfig.aboutUs : address));
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
