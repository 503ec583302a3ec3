/*
 * Lists group join requests one page at a time and opens a request's details when its text is
 * tapped. The `page` field is shared between requesting and receiving. `onResume`, pull-to-refresh
 * and load-more set `page` and call `presenter.getList`. The presenter reports back through
 * `setList` or `showError`, which read `page` to decide whether to replace the list, append to it
 * or roll back. A tapped item is passed as a serializable extra to `GroupJoinOperationActivity`.
 */
package com.chat.uikit.chat;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chat.base.base.WKBaseActivity;
import com.chat.base.entity.GroupInviteData;
import com.chat.base.ui.Theme;
import com.chat.base.utils.WKReader;
import com.chat.uikit.R;
import com.chat.uikit.chat.service.GroupJoinNotificationContract;
import com.chat.uikit.chat.service.GroupJoinNotificationPresenter;
import com.chat.uikit.databinding.ActCommonListLayoutBinding;
import com.chat.uikit.group.adapter.GroupInviteAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import kotlin.Unit;

public class GroupJoinNotificationActivity extends WKBaseActivity<ActCommonListLayoutBinding> implements GroupJoinNotificationContract.MainView {
    /**
     * Page most recently requested. It must be updated before `getList` is called, because the
     * callbacks read it to tell the first page from later ones.
     */
    private int page = 1;
    private GroupJoinNotificationPresenter presenter;
    private GroupInviteAdapter groupAdapter;

    @Override
    protected ActCommonListLayoutBinding getViewBinding() {
        return ActCommonListLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView titleTv) {
        titleTv.setText(getString(R.string.group_notice));
    }

    @Override
    protected void initPresenter() {
        presenter = new GroupJoinNotificationPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        groupAdapter = new GroupInviteAdapter();
        initAdapter(wkVBinding.recyclerView, groupAdapter);
        // The listener is a Kotlin function type, so the lambda has to return `Unit.INSTANCE`.
        groupAdapter.setOnTextViewClick((position, inviteData) -> {
            selectInviteData = groupAdapter.getData().get(position);
            Intent intent = new Intent(GroupJoinNotificationActivity.this, GroupJoinOperationActivity.class);
            // This key has to match the one `GroupJoinOperationActivity` reads in `initView`.
            intent.putExtra("GROUP_INVITE_DATA", selectInviteData);
            startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from the first page, so requests handled on the
        // operation screen drop out of the list.
        page = 1;
        presenter.getList(page);

        // Clears any earlier "no more data" state so that load-more works again after the reload.
        wkVBinding.refreshLayout.resetNoMoreData();
    }

    @Override
    protected void initListener() {
        wkVBinding.spinKit.setColor(Theme.colorAccount);
        wkVBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so `setList` sees a page above 1 and appends;
                // for example, going from page 2 to 3 adds the third page's items.
                page ++;
                presenter.getList(page);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getList(page);
            }
        });


        groupAdapter.addChildClickViewIds(R.id.contentLayout);
        groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
    }
    GroupInviteData selectInviteData;

    @Override
    public void setList(List<GroupInviteData> list) {
        // Called for every result, because a result can come from a refresh or from a load-more.
        wkVBinding.refreshLayout.finishRefresh();
        // The first page replaces the whole list, so pulling to refresh after reaching page 3
        // shows only the fresh first page.
        if (page == 1) {
            groupAdapter.setList(list);
        } else {
            // An empty later page marks the end of the data and stops further load-more triggers.
            if (WKReader.isEmpty(list)) {
                wkVBinding.refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                wkVBinding.refreshLayout.finishLoadMore();
                groupAdapter.addData(list);
            }
        }
    }
    @Override
    public void showError(String message) {
        wkVBinding.refreshLayout.finishRefresh();
        // A failed next page ends the load-more spinner and is asked for again on the next pull.
        if (page > 1) {
            page--;
            wkVBinding.refreshLayout.finishLoadMore(false);
        }
        showToast(message);
    }

    @Override
    public void hideLoading() {
        // `loadingPopup` comes from the base activity and may be absent, so both calls check it
        // first.
        if (loadingPopup != null) loadingPopup.dismiss();
    }

    @Override
    public void showLoading() {
        if (loadingPopup != null) loadingPopup.show();
    }
}
