package com.chat.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chat.base.R;
import com.chat.base.act.WKWebViewActivity;
import com.chat.base.utils.WKDialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * The app's screens: the binding's view as content, then the hooks initPresenter, initView,
 * initListener and initData, in that order.
 */
public abstract class WKBaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB wkVBinding;
    public LoadingPopupView loadingPopup;

    protected abstract VB getViewBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wkVBinding = getViewBinding();
        setContentView(wkVBinding.getRoot());
        TextView titleTv = new TextView(this);
        setTitle(titleTv);
        if (titleTv.length() > 0) setTitle(titleTv.getText());
        loadingPopup = new XPopup.Builder(this).asLoading();
        initPresenter();
        initView();
        initListener();
        initData();
    }

    /**
     * The screen's title: the text a screen sets here becomes the activity's title.
     */
    protected void setTitle(TextView titleTv) {
    }

    /**
     * A vertical list shown by the adapter.
     */
    public void initAdapter(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    protected void initPresenter() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public void showToast(int textId) {
        showToast(getString(textId));
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A two-button dialog: cancel answers 0, OK answers 1.
     */
    public void showDialog(String content, WKDialogUtils.IClickListener listener) {
        WKDialogUtils.getInstance().showDialog(this, "", content, false,
                getString(R.string.cancel), getString(R.string.sure), 0, 0, listener);
    }

    public void showWebView(String url) {
        Intent intent = new Intent(this, WKWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Shows the app's built-in text named key (a string resource) instead of a page.
     */
    public void showWebViewText(String key) {
        Intent intent = new Intent(this, WKWebViewActivity.class);
        intent.putExtra("text_key", key);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (loadingPopup != null) loadingPopup.dismiss();
        super.onDestroy();
    }
}
