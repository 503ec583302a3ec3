/*
 * A base class for screens. onCreate takes the subclass's view binding, wraps its root in a title
 * bar when one is needed, creates a loading popup and then calls the init hooks. The title comes
 * from the subclass filling a TextView in setTitle(TextView). If the layout has its own
 * titleCenterTv, that view is filled instead and backIv finishes the screen. Other helpers start
 * WKWebViewActivity with a url or text_key extra, show toasts and a cancel/OK dialog, and set up
 * vertical lists.
 */
package com.chat.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.base.R;
import com.chat.base.act.WKWebViewActivity;
import com.chat.base.utils.WKDialogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * The app's screens: the binding's view as content, then the hooks initPresenter, initView,
 * initListener and initData, in that order.
 */
public abstract class WKBaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    /**
     * Set in onCreate before any hook runs, so initView and the later hooks can use it.
     */
    protected VB wkVBinding;
    protected Context mContext;
    public LoadingPopupView loadingPopup;
    /**
     * Stays null when the layout has its own title or the title text is empty, because both paths
     * return before the button is created.
     */
    private Button rightBtn;

    protected abstract VB getViewBinding();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        wkVBinding = getViewBinding();
        // The binding must exist before withTitle runs, because withTitle searches its root for
        // titleCenterTv and backIv.
        setContentView(withTitle(wkVBinding.getRoot()));
        loadingPopup = new XPopup.Builder(this).asLoading();
        initPresenter();
        initView();
        initListener();
        initData();
    }

    /**
     * The screen's title: in its layout's titleCenterTv when it has one, else in a title bar over
     * the content, when the screen names a title in setTitle(TextView).
     */
    private View withTitle(View content) {
        // A layout's own title view takes precedence. Then no bar is built and getRightBtnText and
        // getTitleBg are never called.
        TextView ownTitle = content.findViewById(R.id.titleCenterTv);
        if (ownTitle != null) {
            setTitle(ownTitle);
            View backIv = content.findViewById(R.id.backIv);
            if (backIv != null) backIv.setOnClickListener(v -> finish());
            return content;
        }
        TextView titleTv = new TextView(this);
        setTitle(titleTv);
        // An empty title means no bar at all, and the content is returned unwrapped.
        if (TextUtils.isEmpty(titleTv.getText())) return content;
        // 12 dp converted to pixels. At a density of 2.0 the padding is 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleTv.setPadding(padding, padding, padding, padding);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(18);
        // The default of 0 is a fully transparent color, so the bar shows what lies behind it
        // unless a subclass overrides this.
        titleTv.setBackgroundColor(getTitleBg(titleTv));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // The button is assigned before getRightBtnText is called, so a subclass can style it
        // there. It is only added to the bar when the returned text is non-empty.
        String rightText = getRightBtnText(rightBtn = new Button(this));
        if (TextUtils.isEmpty(rightText)) page.addView(titleTv);
        else {
            FrameLayout bar = new FrameLayout(this);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title fills the bar and the
            // button sits over its end edge.
            bar.addView(titleTv, new FrameLayout.LayoutParams(-1, -2));
            rightBtn.setText(rightText);
            rightBtn.setOnClickListener(v -> rightButtonClick());
            bar.addView(rightBtn, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.CENTER_VERTICAL));
            page.addView(bar);
        }
        // A height of 0 with weight 1 makes the content take all the height left under the bar.
        page.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    protected void setTitle(TextView titleTv) {
    }

    /**
     * The text of the title bar's right button; none (null) leaves the bar without it.
     */
    protected String getRightBtnText(Button rightBtn) {
        return null;
    }

    protected void rightButtonClick() {
    }

    protected void hideTitleRightView() {
        // Only hides the button. When the layout supplied its own title, or the title was empty,
        // rightBtn is null and nothing happens.
        if (rightBtn != null) rightBtn.setVisibility(View.GONE);
    }

    protected int getTitleBg(View titleView) {
        return 0;
    }

    protected void initPresenter() {
    }

    /**
     * The list as a vertical list showing the adapter's items.
     */
    public void initAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        // The same as the BaseQuickAdapter overload below. Each one sets a vertical
        // LinearLayoutManager before the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Shows the adapter's items in the list, one under another.
     */
    public void initAdapter(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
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
        // The empty string is passed as the dialog title. The two trailing zeros are passed to
        // WKDialogUtils as they are.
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
        // Dismissing the popup before super.onDestroy keeps it from outliving the screen it
        // belongs to.
        if (loadingPopup != null) loadingPopup.dismiss();
        super.onDestroy();
    }
}
