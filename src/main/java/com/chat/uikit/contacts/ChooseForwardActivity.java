/*
 * Lets the user pick friends and groups, then hands the chosen channels back through
 * WKUIKitApplication.sendChooseChatBack, or returns one uid as the activity result in
 * single-choose mode. initPresenter reads the intent extras. initData loads friends from the
 * channel manager and groups from local group data, and builds flat lists in which a GroupUIEntity
 * header is followed by its rows while it is open. The Friend and Group tabs switch the one
 * ContactsAdapter between currentList and currentGroupList, and searching rebuilds both from
 * allFriends, allList and allGroupList. Checking a row adds a chip to a horizontal strip whose
 * last item is always a search placeholder; checkSelect counts the chips to drive the confirm
 * button, and rightButtonClick collects the result.
 */
package com.chat.uikit.contacts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chat.base.base.WKBaseActivity;
import com.chat.base.common.WKCommonModel;
import com.chat.base.config.WKConfig;
import com.chat.base.entity.FriendGroup;
import com.chat.base.entity.GroupData;
import com.chat.base.entity.GroupDetail;
import com.chat.base.entity.GroupMember;
import com.chat.base.entity.WKAPPConfig;
import com.chat.base.ui.Theme;
import com.chat.base.utils.HanziToPinyin;
import com.chat.base.utils.SoftKeyboardUtils;
import com.chat.base.utils.UserUtils;
import com.chat.base.utils.WKReader;
import com.chat.base.utils.WKToastUtils;
import com.chat.base.views.CommonAnim;
import com.chat.base.views.sidebar.listener.OnQuickSideBarTouchListener;
import com.chat.uikit.R;
import com.chat.uikit.WKUIKitApplication;
import com.chat.uikit.databinding.ActChooseForwardLayoutBinding;
import com.chat.uikit.utils.CharacterParser;
import com.chat.uikit.utils.PyingUtils;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.WKIMApplication;
import com.lorvevan.wukongim.db.ChannelDBManager;
import com.lorvevan.wukongim.entity.WKChannel;
import com.lorvevan.wukongim.entity.WKChannelType;
import com.lorvevan.wukongim.msgmodel.WKMessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseForwardActivity extends WKBaseActivity<ActChooseForwardLayoutBinding> implements OnQuickSideBarTouchListener {

    /**
     * Read from the "type" extra. 1 titles the screen for adding group members. 2 pre-checks
     * friends from defaultSelected and keeps the confirm button visible with no chips. Any other
     * value titles it for choosing contacts.
     */
    private int type;
    /**
     * Friend ids that stay listed but cannot be checked. They are matched with String.contains
     * against this whole string, so an id counts when it appears anywhere in it as text.
     */
    private String unSelectUids;
    /**
     * Friend ids left out of the list entirely, matched the same text-contains way as
     * unSelectUids.
     */
    private String unVisibleUIDs;
    /**
     * When set, each friend tap is tested against this group's blacklist through UserUtils before
     * the friend can be selected.
     */
    private String groupId;
    private boolean isIncludeUids;// 未选中的uids是否聊天列表包含
    /**
     * Channels to pre-check when type is 2; a friend matches only on both channel id and channel
     * type.
     */
    private List<WKChannel> defaultSelected;
    private List<WKMessageContent> msgContentList;//消息内容
    /**
     * With both chooseBack and singleChoose set, tapping a friend ends the activity at once with
     * that uid in the result instead of toggling a check.
     */
    private boolean chooseBack;
    private boolean singleChoose;
    /**
     * Friend tab as built from all friends by assembleGroup: headers, each followed by its rows
     * while open. Put back into currentList as the same list object when the search is cleared.
     */
    private List<Object> allList;
    /**
     * Every listed friend once, in display order. It is the source for search and confirm and
     * shares its FriendUIEntity objects with the shown lists.
     */
    private List<FriendUIEntity> allFriends = new ArrayList<>();
    /**
     * Unfiltered group tab, rebuilt by assembleAllGroup and copied header by header into
     * currentGroupList when the search is cleared.
     */
    private List<Object> allGroupList = new ArrayList<>();
    /**
     * Friend tab rows bound to the adapter while selectType is 0; onGroupClick reads it by adapter
     * position.
     */
    private List<Object> currentList;
    /**
     * Group tab rows bound to the adapter while selectType is 1; search rebuilds it in place.
     */
    private List<Object> currentGroupList = new ArrayList<>();
    private Button rightBtn;
    /**
     * -1 means no limit. Otherwise it is how many chips, friend and group chips together, may
     * exist before another friend can be checked.
     */
    private int maxSelectCount = -1;
    private boolean isShowSaveLabelDialog = false;
    /**
     * 0 shows the friend tab from currentList and 1 the group tab from currentGroupList; header
     * taps, tab clicks and search all branch on it.
     */
    private int selectType = 0;


    @Override
    protected ActChooseForwardLayoutBinding getViewBinding() {
        return ActChooseForwardLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setTitle(TextView title) {
        if (type == 1) title.setText(R.string.add_group_members);
        else if (type == 2) title.setText(R.string.choose_contacts);
        else title.setText(R.string.choose_contacts);
    }

    @Override
    protected void initPresenter() {
        // Each field changes only when its extra is present, so absent extras keep the field
        // defaults, e.g. maxSelectCount stays -1.
        if (getIntent().hasExtra("type")) type = getIntent().getIntExtra("type", 0);
        if (getIntent().hasExtra("groupId")) groupId = getIntent().getStringExtra("groupId");
        if (getIntent().hasExtra("isIncludeUids"))
            isIncludeUids = getIntent().getBooleanExtra("isIncludeUids", false);
        if (getIntent().hasExtra("unSelectUids"))
            unSelectUids = getIntent().getStringExtra("unSelectUids");
        if (getIntent().hasExtra("chooseBack"))
            chooseBack = getIntent().getBooleanExtra("chooseBack", false);
        if (getIntent().hasExtra("singleChoose"))
            singleChoose = getIntent().getBooleanExtra("singleChoose", false);
        if (getIntent().hasExtra("msgContentList"))
            msgContentList = getIntent().getParcelableArrayListExtra("msgContentList");
        if (getIntent().hasExtra("defaultSelected"))
            defaultSelected = getIntent().getParcelableArrayListExtra("defaultSelected");
        if (getIntent().hasExtra("maxSelectCount"))
            maxSelectCount = getIntent().getIntExtra("maxSelectCount", -1);
        if (getIntent().hasExtra("unVisibleUIDs"))
            unVisibleUIDs = getIntent().getStringExtra("unVisibleUIDs");
        if (getIntent().hasExtra("isShowSaveLabelDialog"))
            isShowSaveLabelDialog = getIntent().getBooleanExtra("isShowSaveLabelDialog", false);
    }


    ContactsAdapter contactsAdapter;
    ChooseUserSelectedAdapter selectedAdapter;

    @Override
    protected void initView() {
        wkVBinding.quickSideBarView.setTextChooseColor(Theme.colorAccount);
        wkVBinding.quickSideBarTipsView.setBackgroundColor(Theme.colorAccount);
        contactsAdapter = new ContactsAdapter();
        initAdapter(wkVBinding.recyclerView, contactsAdapter);
        // Strip callbacks: a chip deleted from inside the strip, and a search string from the
        // strip that is passed on to searchUser.
        selectedAdapter = new ChooseUserSelectedAdapter(new ChooseUserSelectedAdapter.IGetEdit() {
            // Removing a chip from the strip unchecks the matching friend, shown now or not (other
            // tab, collapsed or filtered out). Only friends that are still checkable are toggled,
            // and only the first match is changed. The button state is refreshed 300 ms later.
            @Override
            public void onDeleted(String uid) {
                int count = allFriends.size();
                for (int i = 0; i < count; i++) {
                    Object object = allFriends.get(i);
                    if (object instanceof FriendUIEntity) {
                        FriendUIEntity friendUIEntity = (FriendUIEntity) object;
                        if (friendUIEntity.channel.channelID.equals(uid) && friendUIEntity.isCanCheck) {
                            friendUIEntity.check = !friendUIEntity.check;
                            // indexOf finds a row only when this object is in the adapter's data
                            // now; -1 means only the flag changes and no row is redrawn.
                            int row = contactsAdapter.getData().indexOf(friendUIEntity);
                            if (row >= 0) contactsAdapter.notifyItemChanged(row, friendUIEntity);
                            break;
                        }
                    }
                }
                new Handler().postDelayed(() -> checkSelect(), 300);
            }

            @Override
            public void searchUser(String content) {
                ChooseForwardActivity.this.searchUser(content);
            }
        });
        // The placeholder chip, an empty personal channel with itemType 1. It is added first and
        // every chip is inserted at size - 1, so it stays last; checkSelect and the max count both
        // subtract it.
        FriendUIEntity friendUIEntity = new FriendUIEntity(new WKChannel("", WKChannelType.PERSONAL));
        friendUIEntity.itemType = 1;
        selectedAdapter.addData(friendUIEntity);
        wkVBinding.selectUserRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        wkVBinding.selectUserRecyclerView.setAdapter(selectedAdapter);

        // A tap on a header toggles isOpen and rebuilds the rows of the tab now shown. gIndex is
        // used as a position in that tab's list, so the adapter data and that list must line up. A
        // tap on a non-header row leaves everything as it was.
        contactsAdapter.onGroupClick = (gIndex, uiEntity) -> {
            Object item = new Object();
            if (selectType == 0) {
                item = currentList.get(gIndex);
            }
            if (selectType == 1) {
                item = currentGroupList.get(gIndex);
            }

            if (item instanceof GroupUIEntity) {
                GroupUIEntity header = (GroupUIEntity) item;
                header.isOpen = !header.isOpen;
                if (selectType == 0) {
                    updateDataSourceFriend(currentList);
                    contactsAdapter.setList(currentList);
                }
                if (selectType == 1) {
                    updateDataSourceGroup(currentGroupList);
                    contactsAdapter.setList(currentGroupList);
                }

            }
            return null;
        };

        // Re-expanding before binding makes the rows match each header's isOpen, so headers opened
        // or closed earlier on this tab keep their state.
        wkVBinding.tabFriend.setOnClickListener(v -> {
            wkVBinding.indicatorFriend.setVisibility(View.VISIBLE);
            wkVBinding.indicatorGroup.setVisibility(View.INVISIBLE);
            selectType = 0;
            updateDataSourceFriend(currentList);
            contactsAdapter.setList(currentList);
        });

        // Same as the friend tab, but for group rows under the three group headers.
        wkVBinding.tabGroup.setOnClickListener(v -> {
            wkVBinding.indicatorFriend.setVisibility(View.INVISIBLE);
            wkVBinding.indicatorGroup.setVisibility(View.VISIBLE);
            selectType = 1;
            updateDataSourceGroup(currentGroupList);
            contactsAdapter.setList(currentGroupList);
        });

    }


    @SuppressLint("CheckResult")
    @Override
    protected String getRightBtnText(Button rightBtn) {
        // Kept for checkSelect, which later changes its text and visibility; it starts hidden
        // until something is chosen.
        this.rightBtn = rightBtn;
        CommonAnim.getInstance().showOrHide(this.rightBtn, false, false, true);
        return getString(R.string.sure);
    }

    /**
     * Builds the result with checked groups first, then friends. Groups come from the chips, once
     * each, whether or not their rows are shown now, and are added only when a local type-2
     * channel exists for them. Friends come from every friend, once each, and are added when
     * checked, or when they are uncheckable and isIncludeUids is set. An empty result does nothing
     * and keeps the activity open.
     */
    @Override
    protected void rightButtonClick() {
        super.rightButtonClick();
        List<MultiItemEntity> selected = selectedAdapter.getData();
        List<WKChannel> channels = new ArrayList<>();
        int size = selected.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }

            Object item = selected.get(i);
            if (item instanceof GroupDetail) {
                GroupDetail groupDetail = (GroupDetail) item;
                WKChannel channel = WKIM.getInstance().getChannelManager().getChannel(groupDetail.getGroup_no(), WKChannelType.GROUP);
                if (channel != null && groupDetail.getCheck() && !channels.contains(channel)) {
                    channels.add(channel);
                }
            }
            i++;
        }
        // allFriends holds the same FriendUIEntity objects as every shown list, so check flags set
        // in the visible list are seen here.
        int friendCount = allFriends.size();
        int j = 0;
        while (true) {
            if (j < friendCount) {
                Object item = allFriends.get(j);
                if (item instanceof FriendUIEntity) {
                    FriendUIEntity friendUIEntity = (FriendUIEntity) item;
                    // Uncheckable friends come from unSelectUids, so with isIncludeUids set those
                    // ids are sent back along with the checked ones.
                    if (friendUIEntity.check || (!friendUIEntity.isCanCheck && isIncludeUids)) {
                        channels.add(friendUIEntity.channel);
                    }
                }
                j++;
            }else{
                if (WKReader.isNotEmpty(channels)) {
                    // When WKUIKitApplication holds message contents, the user confirms in its
                    // dialog first and the list it returns is what gets sent back; otherwise the
                    // channels go back at once.
                    if (WKUIKitApplication.getInstance().getMessageContentList() != null) {
                        WKUIKitApplication.getInstance().showChatConfirmDialog(this, channels, WKUIKitApplication.getInstance().getMessageContentList(), new WKUIKitApplication.IShowChatConfirm() {
                            @Override
                            public void onBack(List<WKChannel> selectList, List<WKMessageContent> msgContentList) {
                                WKUIKitApplication.getInstance().sendChooseChatBack(selectList);
                                finish();
                            }
                        });
                    } else {
                        WKUIKitApplication.getInstance().sendChooseChatBack(channels);
                        finish();
                    }
                }
                break;
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        wkVBinding.quickSideBarView.setLetters(CharacterParser.getInstance().getList());
        wkVBinding.quickSideBarView.setOnQuickSideBarTouchListener(this);
        // One listener serves both tabs. A GroupDetail row toggles its check and chip, and a
        // FriendUIEntity row runs the friend path below. Header rows match neither and do nothing
        // here.
        contactsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            Object object = baseQuickAdapter.getItem(i);
            FriendUIEntity friendUIEntity = null;
            if (object instanceof FriendUIEntity) friendUIEntity = (FriendUIEntity) object;
            GroupDetail groupDetail = null;
            if (object instanceof GroupDetail) groupDetail = (GroupDetail) object;
            if (groupDetail != null) {
                groupDetail.setCheck(!groupDetail.getCheck());
                contactsAdapter.notifyItemChanged(i, groupDetail);
                // An unchecked group loses its chip, found by group number ignoring case. A
                // checked one is inserted just before the placeholder, and the strip scrolls to
                // the end.
                if (!groupDetail.getCheck()) {
                    int count = selectedAdapter.getData().size();
                    for (int index = 0; index < count; index++) {
                        MultiItemEntity multiItemEntity = selectedAdapter.getData().get(index);
                        if (multiItemEntity instanceof GroupDetail) {
                            GroupDetail chip = (GroupDetail) multiItemEntity;
                            if (chip.getGroup_no().equalsIgnoreCase(groupDetail.getGroup_no())) {
                                selectedAdapter.removeAt(index);
                                break;
                            }
                        }
                    }

                } else {
                    groupDetail.setSetDelete(false);
                    selectedAdapter.addData(selectedAdapter.getData().size() - 1, groupDetail);
                    wkVBinding.selectUserRecyclerView.scrollToPosition(selectedAdapter.getData().size() - 1);
                }
                selectedAdapter.notifyItemChanged(selectedAdapter.getData().size() - 1,
                        selectedAdapter.getData().get(selectedAdapter.getData().size() - 1));
                SoftKeyboardUtils.getInstance().hideSoftKeyboard(ChooseForwardActivity.this);
                checkSelect();

            }
            // Group rows stop here, since friendUIEntity is null for them.
            if (friendUIEntity == null) return;
            Intent intent = new Intent();
            // Single choose with chooseBack returns RESULT_OK with the uid and skips the blacklist
            // test, the max count and the chip strip.
            if (singleChoose && chooseBack) {
                intent.putExtra("uid", friendUIEntity.channel.channelID);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // A friend on the target group's blacklist is refused with a toast before any
                // check changes.
                if (!TextUtils.isEmpty(groupId))
                    if (UserUtils.getInstance().checkGroupBlacklist(groupId, friendUIEntity.channel.channelID)) {
                        WKToastUtils.getInstance().showToastFail(WKUIKitApplication.getInstance().getContext().getString(R.string.no_group_blacklist_noselect));
                        return;
                    }
                // maxSelectCount of -1 means no limit. The chips end with the search placeholder,
                // which is not counted; unchecking is always allowed.
                if (maxSelectCount != -1 && !friendUIEntity.check && selectedAdapter.getData().size() - 1 >= maxSelectCount) {
                    showDialog(String.format(getString(R.string.max_select_count), maxSelectCount), null);
                    return;
                }
                // Uncheckable friends are not toggled, but checkSelect still runs below.
                if (friendUIEntity.isCanCheck) {
                    friendUIEntity.check = !friendUIEntity.check;
                    contactsAdapter.notifyItemChanged(i, friendUIEntity);
                    if (!friendUIEntity.check) {
                        int count = selectedAdapter.getData().size();
                        for (int index = 0; index < count; index++) {
                            MultiItemEntity multiItemEntity = selectedAdapter.getData().get(index);
                            if (multiItemEntity instanceof FriendUIEntity) {
                                FriendUIEntity chip = (FriendUIEntity) multiItemEntity;
                                if (chip.channel.channelID.equalsIgnoreCase(friendUIEntity.channel.channelID)) {
                                    selectedAdapter.removeAt(index);
                                    break;
                                }
                            }
                        }

                    } else {
                        // A newly checked chip starts unmarked, so the first tap on it in the
                        // strip only marks it for deletion.
                        friendUIEntity.isSetDelete = false;
                        // Inserted before the placeholder. The chip is the same object as the row,
                        // so later flag changes show in both.
                        selectedAdapter.addData(selectedAdapter.getData().size() - 1, friendUIEntity);
                        wkVBinding.selectUserRecyclerView.scrollToPosition(selectedAdapter.getData().size() - 1);
                    }
                    selectedAdapter.notifyItemChanged(selectedAdapter.getData().size() - 1,
                            selectedAdapter.getData().get(selectedAdapter.getData().size() - 1));
                    SoftKeyboardUtils.getInstance().hideSoftKeyboard(ChooseForwardActivity.this);
                }
                checkSelect();

            }
        });
        // A touch anywhere on the strip looks up the child view at index size - 1 and, if there is
        // one, opens the keyboard on its searchEt. Returning false lets the RecyclerView handle
        // the touch as usual.
        wkVBinding.selectUserRecyclerView.setOnTouchListener((view, motionEvent) -> {
            View viewInfo = wkVBinding.selectUserRecyclerView.getChildAt(selectedAdapter.getData().size() - 1);
            if (viewInfo != null) {
                EditText searchEt = viewInfo.findViewById(R.id.searchEt);
                SoftKeyboardUtils.getInstance().showSoftKeyBoard(ChooseForwardActivity.this, searchEt);
            }
            return false;
        });
        // A chip takes two taps to remove. The first tap marks it isSetDelete. The second unchecks
        // the matching friend, shown now or not, clears isSetDelete on every friend chip, and
        // removes the chip.
        // Group chips and the placeholder ignore taps.
        selectedAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            MultiItemEntity multiItemEntity = selectedAdapter.getData().get(i);
            if (!(multiItemEntity instanceof FriendUIEntity)) return;
            FriendUIEntity friendUIEntity = (FriendUIEntity) multiItemEntity;
            // itemType 0 marks a real friend chip; the placeholder has itemType 1.
            if (friendUIEntity.itemType != 0) return;
            if (!friendUIEntity.isSetDelete) {
                friendUIEntity.isSetDelete = true;
                selectedAdapter.notifyItemChanged(i, friendUIEntity);
            } else {
                // If no checkable friend matches, the chip stays marked and is not removed.
                int c = allFriends.size();
                for (int j = 0; j < c; j++) {
                    Object o = allFriends.get(j);
                    if (o instanceof FriendUIEntity) {
                        FriendUIEntity fuiE = (FriendUIEntity) o;
                        if (fuiE.channel.channelID.equalsIgnoreCase(friendUIEntity.channel.channelID) && fuiE.isCanCheck) {
                            fuiE.check = !fuiE.check;
                            int row = contactsAdapter.getData().indexOf(fuiE);
                            if (row >= 0) contactsAdapter.notifyItemChanged(row, fuiE);
                            int count = selectedAdapter.getData().size();
                            for (int index = 0; index < count; index++) {
                                MultiItemEntity selectedAdapterEntity = selectedAdapter.getData().get(index);
                                if (selectedAdapterEntity instanceof FriendUIEntity) {
                                    ((FriendUIEntity) selectedAdapterEntity).isSetDelete = false;
                                }
                            }
                            // i is the tapped chip's position. The loop above only changes flags,
                            // so that position is still correct here.
                            selectedAdapter.removeAt(i);
                            checkSelect();
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Stays 0 when there is no app config, which leaves the fileHelper channel out below.
        int inviteJoinGroupOn = 0;
        WKAPPConfig config = WKConfig.getInstance().getAppConfig();
        if (config != null) {
            inviteJoinGroupOn = config.invite_system_account_join_group_on;
        }
        // Personal channels from the channel manager. Each one is filtered and wrapped in a
        // FriendUIEntity, in the order returned.
        List<WKChannel> wkChannels = WKIM.getInstance().getChannelManager().getWithFollowAndStatus(WKChannelType.PERSONAL, 1, 1);
        List<FriendUIEntity> friendUIEntities = new ArrayList<>();
        for (int i = 0, size = wkChannels.size(); i < size; i++) {
            // Ids found in unVisibleUIDs are left out. So is fileHelper unless
            // invite_system_account_join_group_on is nonzero, and so is any channel whose category
            // is "system". Ids found in unSelectUids stay listed but uncheckable.
            if (TextUtils.isEmpty(unVisibleUIDs) || !unVisibleUIDs.contains(wkChannels.get(i).channelID)) {
                if (inviteJoinGroupOn == 0 && wkChannels.get(i).channelID.equals("fileHelper")) continue;
                if (wkChannels.get(i).category.equals("system"))
                    continue;
                FriendUIEntity entity = new FriendUIEntity(wkChannels.get(i));
                if (!TextUtils.isEmpty(unSelectUids) && unSelectUids.contains(wkChannels.get(i).channelID))
                    entity.isCanCheck = false;
                // Only type 2 pre-checks; every other type starts with nothing checked.
                // Pre-checked friends get no chip, so checkSelect keeps the button visible for
                // type 2 and confirm finds them through allFriends.
                boolean isChecked = false;
                if (type == 2) {
                    if (WKReader.isNotEmpty(defaultSelected)) {
                        int dataSize = defaultSelected.size();
                        for (int j = 0; j < dataSize; j++) {
                            if (entity.channel.channelID.equals(defaultSelected.get(j).channelID) && entity.channel.channelType == defaultSelected.get(j).channelType) {
                                isChecked = true;
                                break;
                            }
                        }
                    }
                }
                entity.check = isChecked;
                friendUIEntities.add(entity);
            }
        }
        List<FriendUIEntity> letterList = new ArrayList<>();
        List<FriendUIEntity> numberList = new ArrayList<>();
        List<FriendUIEntity> otherList = new ArrayList<>();
        // The sort key pying comes from the remark if set, else the name. It is "#" when that text
        // is empty or starts with a digit per isStartNum, and the HanziToPinyin result otherwise.
        for (int i = 0, size = friendUIEntities.size(); i < size; i++) {
            String showName = friendUIEntities.get(i).channel.channelRemark;
            if (TextUtils.isEmpty(showName))
                showName = friendUIEntities.get(i).channel.channelName;
            if (!TextUtils.isEmpty(showName)) {
                if (PyingUtils.getInstance().isStartNum(showName))
                    friendUIEntities.get(i).pying = "#";
                else friendUIEntities.get(i).pying = HanziToPinyin.getInstance().getPY(showName);
            } else friendUIEntities.get(i).pying = "#";
        }
        // After sortListBasic the list is split into keys starting with a letter, then with a
        // number, then all others. Each part keeps the sorted order.
        PyingUtils.getInstance().sortListBasic(friendUIEntities);
        for (int i = 0, size = friendUIEntities.size(); i < size; i++) {
            if (PyingUtils.getInstance().isStartLetter(friendUIEntities.get(i).pying)) {
                letterList.add(friendUIEntities.get(i));
            } else if (PyingUtils.getInstance().isStartNum(friendUIEntities.get(i).pying)) {
                numberList.add(friendUIEntities.get(i));
            } else {
                otherList.add(friendUIEntities.get(i));
            }
        }
        List<FriendUIEntity> newList = new ArrayList<>();
        newList.addAll(letterList);
        newList.addAll(numberList);
        newList.addAll(otherList);
        // assembleData and assembleGroup both wrap the same FriendUIEntity instances, so
        // currentList and allList share check state. currentList is what gets shown, and
        // allFriends (each friend once) is what search and confirm read.
        allFriends = newList;
        assembleData(newList);
        contactsAdapter.setList(currentList);
        assembleGroup(newList);
        hideTitleRightView();

        // Group tab: three headers filled from getManaged_groups, getJoined_groups and
        // getSaved_groups of the local GroupData. A group is kept only when a local GROUP channel
        // has its group number, and its avatar is set from that channel's avatarCacheKey. Headers
        // start open and totalNum is the kept count, e.g. 5 managed groups with 3 local channels
        // give 3.
        List<WKChannel> localAllGroup = queryAllGroupChannel();
        GroupData localGroupData = WKCommonModel.getInstance().getLocalGroupsData();
        GroupUIEntity manageGroup = new GroupUIEntity();
        GroupUIEntity joinedGroup = new GroupUIEntity();
        GroupUIEntity savedGroup = new GroupUIEntity();

        manageGroup.groupName = "我管理的群";
        manageGroup.isOpen = true;
        manageGroup.groupEntityList = new ArrayList<>();
        for (int i = 0; i < localGroupData.getManaged_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getManaged_groups().get(i).getGroup_no())) {
                    localGroupData.getManaged_groups().get(i).setAvatar(channel.avatarCacheKey);
                    manageGroup.groupEntityList.add(localGroupData.getManaged_groups().get(i));
                }
            }
        }
        manageGroup.totalNum = manageGroup.groupEntityList.size();

        joinedGroup.groupName = "我加入的群";
        joinedGroup.isOpen = true;
        joinedGroup.groupEntityList = new ArrayList<>();
        for (int i = 0; i < localGroupData.getJoined_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getJoined_groups().get(i).getGroup_no())) {
                    localGroupData.getJoined_groups().get(i).setAvatar(channel.avatarCacheKey);
                    joinedGroup.groupEntityList.add(localGroupData.getJoined_groups().get(i));
                }
            }
        }
        joinedGroup.totalNum = joinedGroup.groupEntityList.size();

        savedGroup.groupName = "我保存的群";
        savedGroup.isOpen = true;
        savedGroup.groupEntityList = new ArrayList<>();
        for (int i = 0; i < localGroupData.getSaved_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getSaved_groups().get(i).getGroup_no())) {
                    localGroupData.getSaved_groups().get(i).setAvatar(channel.avatarCacheKey);
                    savedGroup.groupEntityList.add(localGroupData.getSaved_groups().get(i));
                }
            }
        }
        savedGroup.totalNum = savedGroup.groupEntityList.size();


        // These headers are bound to the tab. updateDataSourceGroup then inserts each open
        // header's groups right after it.
        currentGroupList.add(manageGroup);
        currentGroupList.add(joinedGroup);
        currentGroupList.add(savedGroup);

        updateDataSourceGroup(currentGroupList);
        // Builds the separate, unfiltered allGroupList that searchUser copies back when the query
        // is cleared.
        assembleAllGroup();
    }

    /**
     * 组合分组数据
     */
    private void assembleAllGroup() {
        // Same construction as the group tab in initData, but into allGroupList, which is cleared
        // first so repeated calls do not stack headers. It also runs after each group search, so
        // the saved copy follows the current local data.
        List<WKChannel> localAllGroup = queryAllGroupChannel();
        allGroupList.clear();
        GroupData localGroupData = WKCommonModel.getInstance().getLocalGroupsData();
        GroupUIEntity manageGroup = new GroupUIEntity();
        GroupUIEntity joinedGroup = new GroupUIEntity();
        GroupUIEntity savedGroup = new GroupUIEntity();

        manageGroup.groupName = "我管理的群";
        manageGroup.isOpen = true;
        manageGroup.groupEntityList = new ArrayList<>();
        for (int i = 0; i < localGroupData.getManaged_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getManaged_groups().get(i).getGroup_no())) {
                    localGroupData.getManaged_groups().get(i).setAvatar(channel.avatarCacheKey);
                    manageGroup.groupEntityList.add(localGroupData.getManaged_groups().get(i));
                }
            }
        }
        manageGroup.totalNum = manageGroup.groupEntityList.size();

        joinedGroup.groupName = "我加入的群";
        joinedGroup.isOpen = true;
        joinedGroup.groupEntityList = new ArrayList<>();
        for (int i = 0; i < localGroupData.getJoined_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getJoined_groups().get(i).getGroup_no())) {
                    localGroupData.getJoined_groups().get(i).setAvatar(channel.avatarCacheKey);
                    joinedGroup.groupEntityList.add(localGroupData.getJoined_groups().get(i));
                }
            }
        }
        joinedGroup.totalNum = joinedGroup.groupEntityList.size();

        savedGroup.groupName = "我保存的群";
        savedGroup.isOpen = true;
        savedGroup.groupEntityList = new ArrayList<>();
        for (int i = 0; i < localGroupData.getSaved_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getSaved_groups().get(i).getGroup_no())) {
                    localGroupData.getSaved_groups().get(i).setAvatar(channel.avatarCacheKey);
                    savedGroup.groupEntityList.add(localGroupData.getSaved_groups().get(i));
                }
            }
        }
        savedGroup.totalNum = savedGroup.groupEntityList.size();


        allGroupList.add(manageGroup);
        allGroupList.add(joinedGroup);
        allGroupList.add(savedGroup);

        // Expanded here, so allGroupList already holds the GroupDetail rows that searchUser copies
        // along with the headers.
        updateDataSourceGroup(allGroupList);
    }

    /**
     * 组合分组数据
     */
    private void assembleGroup(List<FriendUIEntity> friendUIEntities) {
        // Builds allList from the locally synced friend groups by matching each group's member
        // uids to the given friends. A friend in two groups appears under both as the same object;
        // a friend in no group is not shown on this tab. A group named "系统默认" is left out.
        allList = new ArrayList<>();
        List<FriendGroup> friendGroups = WKCommonModel.getInstance().getLocalSyncFriendGroups();
        for (int i = 0; i < friendGroups.size(); i++) {
            FriendGroup friendGroup = friendGroups.get(i);
            GroupUIEntity groupUIEntity = new GroupUIEntity();
            List<FriendUIEntity> uiEntities = new ArrayList<>();
            for (int j = 0; j < friendGroup.getMembers().size(); j++) {
                GroupMember member = friendGroup.getMembers().get(j);
                for (int index = 0; index < friendUIEntities.size(); index++) {
                    FriendUIEntity entity = friendUIEntities.get(index);
                    if (entity.channel.channelID.equals(member.getUid())) {
                        uiEntities.add(entity);
                    }
                }

            }
            groupUIEntity.friendUIEntityList = uiEntities;
            groupUIEntity.groupName = friendGroup.getGroup_name();
            groupUIEntity.onlineNum = friendGroup.getOnline_num();
            // totalNum copies getTotal_num, while assembleData counts matched friends, so the two
            // can differ, e.g. 10 members with 8 listed friends.
            groupUIEntity.totalNum = friendGroup.getTotal_num();
            groupUIEntity.isOpen = true;
            if (!groupUIEntity.groupName.equals("系统默认"))
                allList.add(groupUIEntity);
            // Runs once per group. Repeat calls do no harm, because an open header already
            // followed by a friend row is skipped.
            updateDataSourceFriend(allList);

        }

    }

    /**
     * Builds a fresh currentList by the same rules as assembleGroup, but only from the given
     * friends, so search can pass just the matches. Headers stay even when nothing matches, and
     * totalNum counts matched rows, e.g. 2 of a 6-member group.
     */
    private void assembleData(List<FriendUIEntity> channelEntities) {
        currentList = new ArrayList<>();
        List<FriendGroup> friendGroups = WKCommonModel.getInstance().getLocalSyncFriendGroups();
        for (int i = 0; i < friendGroups.size(); i++) {
            FriendGroup friendGroup = friendGroups.get(i);
            GroupUIEntity groupUIEntity = new GroupUIEntity();
            List<FriendUIEntity> uiEntities = new ArrayList<>();
            for (int j = 0; j < friendGroup.getMembers().size(); j++) {
                GroupMember member = friendGroup.getMembers().get(j);
                for (int index = 0; index < channelEntities.size(); index++) {
                    FriendUIEntity entity = channelEntities.get(index);
                    if (entity.channel.channelID.equals(member.getUid())) {
                        uiEntities.add(entity);
                    }
                }

            }
            groupUIEntity.friendUIEntityList = uiEntities;
            groupUIEntity.groupName = friendGroup.getGroup_name();
            groupUIEntity.onlineNum = friendGroup.getOnline_num();
            groupUIEntity.totalNum = uiEntities.size();
            groupUIEntity.isOpen = true;
            if (!groupUIEntity.groupName.equals("系统默认"))
                currentList.add(groupUIEntity);

        }
        updateDataSourceFriend(currentList);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void searchUser(String content) {
        if (TextUtils.isEmpty(content)) {
            // The group tab gets new header objects with copied entity lists, so opening or
            // closing headers here leaves allGroupList's headers as they were. Rows after the
            // headers are copied as they stand.
            currentGroupList = new ArrayList<>();
            for (Object obj : allGroupList) {
                if (obj instanceof GroupUIEntity) {
                    GroupUIEntity group = (GroupUIEntity) obj;
                    GroupUIEntity newGroup = new GroupUIEntity();
                    newGroup.groupName = group.groupName;
                    newGroup.isOpen = group.isOpen;
                    newGroup.groupEntityList = new ArrayList<>(group.groupEntityList);
                    newGroup.totalNum = group.totalNum;
                    currentGroupList.add(newGroup);
                } else {
                    currentGroupList.add(obj);
                }
            }
            // The friend tab takes allList itself, not a copy, so header state changes made after
            // this also change allList.
            currentList = allList;

            if (selectType == 0) {
                contactsAdapter.setList(currentList);
            } else {
                contactsAdapter.setList(currentGroupList);

            }
        } else {
            List<FriendUIEntity> uiEntities = new ArrayList<>();
            for (FriendUIEntity friendUIEntity : allFriends) {
                // Each friend once (a friend in two friend groups too): it matches when the
                // lowercased name, remark or pinyin contains the query.
                if ((!TextUtils.isEmpty(friendUIEntity.channel.channelName) && friendUIEntity.channel.channelName.toLowerCase(Locale.getDefault()).contains(content.toLowerCase(Locale.getDefault()))) || (!TextUtils.isEmpty(friendUIEntity.channel.channelRemark) && friendUIEntity.channel.channelRemark.toLowerCase(Locale.getDefault()).contains(content.toLowerCase(Locale.getDefault()))) || friendUIEntity.pying.toLowerCase(Locale.getDefault()).contains(content.toLowerCase(Locale.getDefault()))) {
                    uiEntities.add(friendUIEntity);
                }
            }
            // Rebuilds currentList from the matches and keeps the friend-group headers, empty ones
            // included.
            assembleData(uiEntities);
            // Groups are filtered by name separately, and that match is case-sensitive, unlike the
            // friend match above.
            assembleSearchGroupData(content);

            if (selectType == 0) {
                contactsAdapter.setList(currentList);
            }
            if (selectType == 1) {
                contactsAdapter.setList(currentGroupList);

            }
        }
    }


    /**
     * count leaves out the placeholder: 3 chips make size 4 and count 3, and the button then shows
     * the sure text followed by (3). With no chips the button hides, except for type 2, where it
     * stays visible with the plain text.
     */
    private void checkSelect() {
        int count = selectedAdapter.getData().size() - 1;
        if (count > 0 || type == 2) {
            CommonAnim.getInstance().showOrHide(rightBtn, true, true, false);
            if (count > 0) {
                rightBtn.setText(String.format("%s(%s)", getString(R.string.sure), count));
            } else {
                rightBtn.setText(R.string.sure);
            }
        } else {
            rightBtn.setText(R.string.sure);
            CommonAnim.getInstance().showOrHide(rightBtn, false, true, true);
        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {

    }

    @Override
    public void onLetterTouching(boolean touching) {

    }


    /**
     * Brings the flat list in line with each header's isOpen. An open header gets its friend rows
     * inserted right after it unless a friend row already follows; a closed header loses the
     * friend rows after it. Walking from the end keeps earlier headers' indexes valid while rows
     * change after them. Example: [A open with f1, f2; B closed] becomes [A, f1, f2, B], and
     * closing A then gives [A, B].
     */
    public void updateDataSourceFriend(List<Object> sourceList) {
        for (int i = sourceList.size() - 1; i >= 0; i--) {
            Object object = sourceList.get(i);
            if (object instanceof GroupUIEntity) {
                GroupUIEntity groupUIEntity = (GroupUIEntity) object;
                if (groupUIEntity.isOpen) {
                    // Only the row right after the header is checked. An open header with an empty
                    // list adds nothing and stays followed by the next header.
                    if (i + 1 >= sourceList.size() || !(sourceList.get(i + 1) instanceof FriendUIEntity))
                        sourceList.addAll(i + 1, groupUIEntity.friendUIEntityList);
                } else {
                    int count = i + 1;
                    while (true) {
                        if (count >= sourceList.size()) break;
                        Object next = sourceList.get(count);
                        if (next instanceof FriendUIEntity) {
                            sourceList.remove(count);
                        } else break;
                    }
                }
            }
        }
    }

    /**
     * Group-tab form of updateDataSourceFriend, with GroupDetail rows in place of friend rows and
     * the same backward walk and skip rule.
     */
    public void updateDataSourceGroup(List<Object> dataList) {
        for (int i = dataList.size() - 1; i >= 0; i--) {
            Object object = dataList.get(i);
            if (object instanceof GroupUIEntity) {
                GroupUIEntity groupUIEntity = (GroupUIEntity) object;
                if (groupUIEntity.isOpen) {
                    if (i + 1 >= dataList.size() || !(dataList.get(i + 1) instanceof GroupDetail))
                        dataList.addAll(i + 1, groupUIEntity.groupEntityList);
                } else {
                    int count = i + 1;
                    while (true) {
                        if (count >= dataList.size()) break;
                        Object next = dataList.get(count);
                        if (next instanceof GroupDetail) {
                            dataList.remove(count);
                        } else break;
                    }
                }
            }
        }
    }

    /**
     * Reads every row of the local channel table whose channel_type is GROUP and turns each one
     * into a WKChannel through ChannelDBManager. Returns an empty list when there is no database
     * helper or the cursor is null; try-with-resources closes the cursor.
     */
    private List<WKChannel> queryAllGroupChannel() {
        String[] arrays = new String[1];
        arrays[0] = String.valueOf(WKChannelType.GROUP);
        List<WKChannel> channels = new ArrayList<>();
        if (WKIMApplication.getInstance().getDbHelper() != null) {
            try (Cursor cursor = WKIMApplication.getInstance().getDbHelper().select("channel", "channel_type=? ", arrays, null)) {
                if (cursor == null) return channels;
                // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop does not
                // run.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    channels.add(ChannelDBManager.getInstance().serializableChannel(cursor));
                    cursor.moveToNext();
                }
            }
        }
        return channels;
    }
    /**
     * Rebuilds currentGroupList in place from the local group data, as initData does, but keeps
     * only groups whose name contains content exactly as typed. Headers stay even when empty, with
     * totalNum 0.
     */
    private void assembleSearchGroupData(String content)
    {

        currentGroupList.clear();


        List<WKChannel> localAllGroup = queryAllGroupChannel();
        GroupData localGroupData = WKCommonModel.getInstance().getLocalGroupsData();
        GroupUIEntity manageGroup = new GroupUIEntity();
        GroupUIEntity joinedGroup = new GroupUIEntity();
        GroupUIEntity savedGroup = new GroupUIEntity();

        manageGroup.groupName = "我管理的群";
        manageGroup.isOpen = true;
        manageGroup.groupEntityList = new ArrayList<>();

        for (int i = 0; i < localGroupData.getManaged_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getManaged_groups().get(i).getGroup_no()) && localGroupData.getManaged_groups().get(i).getName().contains(content)) {
                    localGroupData.getManaged_groups().get(i).setAvatar(channel.avatarCacheKey);
                    manageGroup.groupEntityList.add(localGroupData.getManaged_groups().get(i));
                }
            }
        }
        manageGroup.totalNum = manageGroup.groupEntityList.size();

        joinedGroup.groupName = "我加入的群";
        joinedGroup.isOpen = true;
        joinedGroup.groupEntityList = new ArrayList<>();

        for (int i = 0; i < localGroupData.getJoined_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getJoined_groups().get(i).getGroup_no()) && localGroupData.getJoined_groups().get(i).getName().contains(content)) {
                    localGroupData.getJoined_groups().get(i).setAvatar(channel.avatarCacheKey);
                    joinedGroup.groupEntityList.add(localGroupData.getJoined_groups().get(i));
                }
            }
        }
        joinedGroup.totalNum = joinedGroup.groupEntityList.size();

        savedGroup.groupName = "我保存的群";
        savedGroup.isOpen = true;
        savedGroup.groupEntityList = new ArrayList<>();

        for (int i = 0; i < localGroupData.getSaved_groups().size(); i++) {
            for (WKChannel channel : localAllGroup) {
                if (channel != null && !TextUtils.isEmpty(channel.channelID) && channel.channelID.equals(localGroupData.getSaved_groups().get(i).getGroup_no()) && localGroupData.getSaved_groups().get(i).getName().contains(content)) {
                    localGroupData.getSaved_groups().get(i).setAvatar(channel.avatarCacheKey);
                    savedGroup.groupEntityList.add(localGroupData.getSaved_groups().get(i));
                }
            }
        }
        savedGroup.totalNum = savedGroup.groupEntityList.size();


        currentGroupList.add(manageGroup);
        currentGroupList.add(joinedGroup);
        currentGroupList.add(savedGroup);

        updateDataSourceGroup(currentGroupList);
        // Also rebuilds allGroupList, so the unfiltered copy is refreshed on every group search.
        assembleAllGroup();


    }
}
