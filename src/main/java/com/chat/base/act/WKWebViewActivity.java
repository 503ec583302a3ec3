/*
 * Picks one of two displays in a single layout. With a non-empty url extra, the scroll view is
 * hidden and the web view loads the page while a progress bar follows the load. Otherwise the web
 * view and the bar are hidden, and the text view shows a string resource found by the name in the
 * text_key extra.
 */
package com.chat.base.act;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.databinding.ActWebvieiwLayoutBinding;

/**
 * Shows the page of the "url" extra, or the built-in text named by the "text_key" extra.
 */
public class WKWebViewActivity extends WKBaseActivity<ActWebvieiwLayoutBinding> {

    @Override
    protected ActWebvieiwLayoutBinding getViewBinding() {
        return ActWebvieiwLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            wkVBinding.scrollView.setVisibility(View.GONE);
            // With a plain WebViewClient set, links open inside this web view instead of being
            // passed to another app.
            wkVBinding.webView.setWebViewClient(new WebViewClient());
            wkVBinding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    wkVBinding.progress.setProgress(newProgress);
                    // The bar hides when progress reaches 100. It shows again if a later load
                    // reports less, such as 40 after a link is followed.
                    wkVBinding.progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
            wkVBinding.webView.loadUrl(url);
        } else {
            wkVBinding.webView.setVisibility(View.GONE);
            wkVBinding.progress.setVisibility(View.GONE);
            // getIdentifier returns 0 when no string resource has that name. In that case the text
            // view keeps the text from its layout.
            int id = getResources().getIdentifier(getIntent().getStringExtra("text_key"), "string", getPackageName());
            if (id != 0) wkVBinding.tvContent.setText(id);
        }
    }
}
