/*
 * Runs a global search screen: each non-empty edit of the search box sends a full search for the
 * text, and the reply is split into friend hits, group hits and message hits. Friend and group
 * hits are sorted into collapsible sections built from the locally synced friend groups and group
 * lists. The selected tab shows its sections followed by every message hit. Scrolling to the
 * bottom asks for further pages that carry messages only and appends them. Each reply is checked
 * against the current keyword and page, so only the latest request updates the shared lists.
 */
package com.chat.uikit.search.remote

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chat.base.base.WKBaseActivity
import com.chat.base.common.WKCommonModel
import com.chat.base.endpoint.EndpointManager
import com.chat.base.endpoint.entity.ChatViewMenu
import com.chat.base.entity.GlobalSearchReq
import com.chat.base.search.GlobalSearchModel
import com.chat.base.ui.Theme
import com.chat.base.utils.DpToPxUtils
import com.chat.base.utils.FlavorHelper
import com.chat.base.utils.SoftKeyboardUtils
import com.chat.base.utils.WKReader
import com.chat.uikit.R
import com.chat.uikit.contacts.GroupUIEntity
import com.chat.uikit.databinding.ActGlobalLayoutBinding
import com.chat.uikit.search.SearchUserActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.WKIMApplication
import com.lorvevan.wukongim.db.ChannelDBManager
import com.lorvevan.wukongim.entity.WKChannel
import java.util.Objects

class GlobalActivity : WKBaseActivity<ActGlobalLayoutBinding>() {

    private var selectType: Int = 0 // 0 好友 1 群组
    private var keyword: String = ""
    /**
     * Page of message results being requested; 1 means a fresh keyword, and onLoadMore raises it
     * before asking.
     */
    private var page = 1

    /**
     * Friend and group hits of the latest page-1 reply, kept as type 1 rows; getContacts sorts
     * them into sections.
     */
    private val searchResultFriend = ArrayList<DataVO>()
    private val searchResultGroup = ArrayList<DataVO>()

    /** The message hits of the current keyword, from every page loaded; shown below either tab's sections. */
    private val searchResultMessage = ArrayList<DataVO>()

    /**
     * Flattened rows per tab: GroupUIEntity headers, each followed by its DataVO rows while open.
     * getContacts rebuilds them, and the update methods expand or collapse them in place.
     */
    private val dataSourceFriend = ArrayList<MultiItemEntity>()
    private val dataSourceGroup = ArrayList<MultiItemEntity>()

    lateinit var adapter: GlobalAdapter

    override fun getViewBinding(): ActGlobalLayoutBinding {
        return ActGlobalLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Icon size is 25dp when viewGroup is 1 and 20dp otherwise; requestLayout below applies
        // the changed layout params.
        if (FlavorHelper.viewGroup == 1) {
            wkVBinding.searchIv.layoutParams.width = DpToPxUtils.dpToPx(mContext,25)
            wkVBinding.searchIv.layoutParams.height = DpToPxUtils.dpToPx(mContext,25)
        } else {
            Theme.setColorFilter(this, wkVBinding.searchIv, R.color.popupTextColor)
            wkVBinding.searchIv.layoutParams.width = DpToPxUtils.dpToPx(mContext,20)
            wkVBinding.searchIv.layoutParams.height = DpToPxUtils.dpToPx(mContext,20)
            wkVBinding.indicatorFriend.setBackgroundResource(R.color.indicator_green_bg)
            wkVBinding.indicatorGroup.setBackgroundResource(R.color.indicator_green_bg)
        }
        // This flag decides the final indicator color, since it runs after the branch above and
        // sets both indicators either way.
        if (FlavorHelper.themeColorGroup == 1) {
            wkVBinding.indicatorFriend.setBackgroundResource(R.color.colorAccent)
            wkVBinding.indicatorGroup.setBackgroundResource(R.color.colorAccent)
        } else {
            Theme.setColorFilter(this, wkVBinding.searchIv, R.color.popupTextColor)
            wkVBinding.indicatorFriend.setBackgroundResource(R.color.indicator_green_bg)
            wkVBinding.indicatorGroup.setBackgroundResource(R.color.indicator_green_bg)
        }
        wkVBinding.searchIv.requestLayout()
        ViewCompat.setTransitionName(wkVBinding.searchIv, "searchView")
        Theme.setPressedBackground(wkVBinding.cancelTv)
        SoftKeyboardUtils.getInstance().showSoftKeyBoard(this, wkVBinding.searchEt)
        // Pull-to-refresh is off; only load-more, which pages through message hits, is used.
        wkVBinding.refreshLayout.setEnableRefresh(false)
        wkVBinding.refreshLayout.setEnableLoadMore(true)

        adapter = GlobalAdapter()
        initAdapter(wkVBinding.recyclerView, adapter)

        // Switching tabs only changes which prepared list is shown; no request is sent. The update
        // call can be repeated because it only inserts rows after an open header that is not
        // already followed by rows.
        wkVBinding.tabFriend.setOnClickListener {
            wkVBinding.indicatorFriend.visibility = View.VISIBLE
            wkVBinding.indicatorGroup.visibility = View.INVISIBLE
            selectType = 0
            updateDataSourceFriend(dataSourceFriend)
            adapter.setList(dataSourceFriend + searchResultMessage)
        }

        wkVBinding.tabGroup.setOnClickListener {
            wkVBinding.indicatorFriend.visibility = View.INVISIBLE
            wkVBinding.indicatorGroup.visibility = View.VISIBLE
            selectType = 1
            updateDataSourceGroup(dataSourceGroup)
            adapter.setList(dataSourceGroup + searchResultMessage)
        }

        // groupPos is used directly as an index into the current tab's flattened list, so it must
        // be a position in that list. Toggling isOpen and rerunning the update inserts or removes
        // that header's rows.
        adapter.onGroupClick = { groupPos: Int, _: GroupUIEntity ->
            val groupList = if (selectType == 0) dataSourceFriend else dataSourceGroup
            val item = groupList[groupPos]
            if (item is GroupUIEntity) {
                item.isOpen = !item.isOpen
                if (selectType == 0) {
                    updateDataSourceFriend(dataSourceFriend)
                    adapter.setList(dataSourceFriend + searchResultMessage)
                } else {
                    updateDataSourceGroup(dataSourceGroup)
                    adapter.setList(dataSourceGroup + searchResultMessage)
                }
            }
        }
    }

    override fun initListener() {
        // 设置键盘回车键为搜索键
        wkVBinding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        // 设置回车键的监听事件
        wkVBinding.searchEt.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key only hides the keyboard; the text watcher already sent the
                // request as the text changed. Returning true consumes the action.
                SoftKeyboardUtils.getInstance().hideSoftKeyboard(this)
                return@OnEditorActionListener true
            }
            false
        })

        wkVBinding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val word = editable.toString()
                if (TextUtils.isEmpty(word)) {
                    // Clearing the box empties the shown rows without a request; keyword and page
                    // keep their last values.
                    adapter.setList(ArrayList())
                } else {
                    keyword = word
                    // Resetting to page 1 sends the response down the rebuild branch instead of
                    // appending; a new keyword may page again after the last one ran out.
                    page = 1
                    wkVBinding.refreshLayout.setEnableLoadMore(true)
                    // 0 asks for the full search: friends, groups and the first message page.
                    getData(0)
                }
            }
        })

        wkVBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is raised before the request so that the reply's page check against
                // this field passes. getData(1) asks for messages only.
                page++
                getData(1)
            }
        })

        wkVBinding.cancelTv.setOnClickListener {
            SoftKeyboardUtils.getInstance().hideSoftKeyboard(this)
            finish()
        }

        // Only DataVO rows react here; header rows are GroupUIEntity and are handled by
        // onGroupClick.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = adapter.data[position]
            if (item is DataVO) {
                when (item.type) {
                    // Type 1 is a friend or group hit: it opens that channel's chat with 0 passed
                    // as the position.
                    1 -> {
                        EndpointManager.getInstance().invoke("chat_show_chat_view", ChatViewMenu(this, item.channel!!.channel_id, item.channel!!.channel_type, 0, false))
                    }

                    2 -> {
                        // Type 2 is a message hit: its message_seq is turned into an order seq for
                        // that channel, and the chat opens at that message.
                        val msSeq = WKIM.getInstance().msgManager.getMessageOrderSeq(
                            item.message!!.message_seq,
                            item.channel!!.channel_id,
                            item.channel!!.channel_type
                        )
                        EndpointManager.getInstance().invoke("chat_show_chat_view", ChatViewMenu(this, item.channel!!.channel_id, item.channel!!.channel_type, msSeq, false))
                    }

                    // Type 3 hands the current box text to SearchUserActivity under the key
                    // searchKey; this class builds no row of this type.
                    3 -> {
                        SoftKeyboardUtils.getInstance().hideSoftKeyboard(this)
                        val content = Objects.requireNonNull(wkVBinding.searchEt.text).toString()
                        val intent = Intent(this, SearchUserActivity::class.java)
                        intent.putExtra("searchKey", content)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * onlyMessage is 0 for a new keyword and 1 for load-more pages. Besides fixed arguments, the
     * request carries the keyword, channel types 1 and 8, the current page and 9999.
     */
    private fun getData(onlyMessage: Int) {
        val channelTypeList: MutableList<Int> = ArrayList()
        channelTypeList.add(1)
        channelTypeList.add(8)
        val searchReq = GlobalSearchReq(
            onlyMessage, keyword, "",
            0, "",
            "", channelTypeList, page, 9999,
            0, 0
        )
        GlobalSearchModel.search(searchReq) { code, msg, result ->
            wkVBinding.refreshLayout.finishRefresh()
            // Both spinners stop before the staleness check, so even a dropped reply ends the
            // loading state.
            wkVBinding.refreshLayout.finishLoadMore()
            // A reply to a keyword or page asked before the current one is stale: it is dropped.
            if (searchReq.keyword != keyword || searchReq.page != page) return@search
            if (code == 200) {
                // A 200 reply with no result changes nothing.
                if (result == null) return@search
                // Page 1 rebuilds friends, groups and messages; later pages only append message
                // hits (type 2) as flat rows.
                if (page == 1) {
                    val dataSource = ArrayList<DataVO>()
                    searchResultFriend.clear()
                    searchResultGroup.clear()
                    if (WKReader.isNotEmpty(result.friends)) {
                        for (channel in result.friends) {
                            val dataVO = DataVO(1, channel, null, "")
                            dataSource.add(dataVO)
                            searchResultFriend.add(dataVO)
                        }
                    }
                    if (WKReader.isNotEmpty(result.groups)) {
                        for (channel in result.groups) {
                            val dataVO = DataVO(1, channel, null, "")
                            dataSource.add(dataVO)
                            searchResultGroup.add(dataVO)
                        }
                    }
                    searchResultMessage.clear()
                    // Messages replace the previous keyword's list; getContacts then rebuilds and
                    // shows the sections.
                    for (message in result.messages) searchResultMessage.add(DataVO(2, message.channel, message, ""))
                    getContacts()
                } else {
                    if (WKReader.isNotEmpty(result.messages)) {
                        val dataSource = ArrayList<DataVO>()
                        for (message in result.messages) {
                            dataSource.add(DataVO(2, message.channel, message, ""))
                        }
                        searchResultMessage.addAll(dataSource)
                        // New message rows go to both the kept list and the adapter. They stay
                        // when the tabs are switched, and here they show at the end of the current
                        // list.
                        adapter.addData(dataSource)
                    } else {
                        // An empty message page ends paging until a new keyword.
                        wkVBinding.refreshLayout.setEnableLoadMore(false)
                    }
                }
            } else {
                // Any code other than 200 shows the reply's message as a toast and leaves the
                // lists as they were.
                showToast(msg)
            }
        }
    }

    /**
     * Builds the section headers of both tabs from locally cached data and the latest friend and
     * group hits, then shows the current tab. It must run after searchResultFriend and
     * searchResultGroup are filled for the keyword.
     */
    private fun getContacts() {
        dataSourceGroup.clear()
        dataSourceFriend.clear()
        // 设置联系人数据
        val friendGroups = WKCommonModel.getInstance().localSyncFriendGroups
        for (friendGroup in friendGroups) {
            val entity = GroupUIEntity()
            val userList = ArrayList<DataVO>()
            // A hit is collected when its channel_id equals a member's uid, in member order; a
            // friend who is in two friend groups appears under both.
            for (member in friendGroup.members) {
                for (dataVO in searchResultFriend) {
                    if (dataVO.channel!!.channel_id == member.uid) {
                        userList.add(dataVO)
                    }
                }
            }
            entity.dataVOList = userList
            entity.groupName = friendGroup.group_name
            entity.onlineNum = friendGroup.online_num
            entity.totalNum = friendGroup.total_num
            entity.isOpen = true
            // Friend groups without a hit are left out, while the three group sections below are
            // always added, empty or not.
            if (entity.dataVOList.isNotEmpty()) dataSourceFriend.add(entity)
        }

        // 设置群
        val groups = WKCommonModel.getInstance().localGroupsData
        // 我管理的群
        val managedGroups = GroupUIEntity()
        managedGroups.groupName = "我管理的群"
        managedGroups.isOpen = true
        run {
            val subDataSource = ArrayList<DataVO>()
            // Example: managed_groups lists A and B and the hits are B and C; this section gets B
            // only. C shows in no section unless it is in the joined or saved list.
            for (detail in groups.managed_groups) {
                val hits = ArrayList<DataVO>()
                for (dataVO in searchResultGroup) {
                    if (dataVO.channel?.channel_id == detail.group_no) {
                        hits.add(dataVO)
                    }
                }
                subDataSource.addAll(hits)
            }
            managedGroups.dataVOList = subDataSource
        }
        // 我加入的群
        val joinedGroups = GroupUIEntity()
        joinedGroups.groupName = "我加入的群"
        joinedGroups.isOpen = true
        run {
            val subDataSource = ArrayList<DataVO>()
            for (detail in groups.joined_groups) {
                val hits = ArrayList<DataVO>()
                for (dataVO in searchResultGroup) {
                    if (dataVO.channel?.channel_id == detail.group_no) {
                        hits.add(dataVO)
                    }
                }
                subDataSource.addAll(hits)
            }
            joinedGroups.dataVOList = subDataSource
        }
        // 保存的群
        val savedGroups = GroupUIEntity()
        savedGroups.groupName = "我保存的群"
        savedGroups.isOpen = true
        run {
            val subDataSource = ArrayList<DataVO>()
            for (detail in groups.saved_groups) {
                val hits = ArrayList<DataVO>()
                for (dataVO in searchResultGroup) {
                    if (dataVO.channel?.channel_id == detail.group_no) {
                        hits.add(dataVO)
                    }
                }
                subDataSource.addAll(hits)
            }
            savedGroups.dataVOList = subDataSource
        }
        dataSourceGroup.add(managedGroups)
        dataSourceGroup.add(joinedGroups)
        dataSourceGroup.add(savedGroups)
        // The sections are headers only at this point; the update call inserts the rows of every
        // open header before the list is shown.
        if (selectType == 0) {
            updateDataSourceFriend(dataSourceFriend)
            adapter.setList(dataSourceFriend + searchResultMessage)
        } else {
            updateDataSourceGroup(dataSourceGroup)
            adapter.setList(dataSourceGroup + searchResultMessage)
        }
    }

    private fun updateDataSourceFriend(dataSource: MutableList<MultiItemEntity>) {
        // Walking from the end means rows inserted or removed after an index never shift the
        // indices still to be visited.
        for (index in dataSource.indices.reversed()) {
            val item = dataSource[index]
            if (item is GroupUIEntity) {
                if (item.isOpen) {
                    // Rows are inserted only when the next entry is not a DataVO, so an expanded
                    // header is not filled twice. Example: [H1 open with a and b, H2 closed]
                    // becomes [H1, a, b, H2].
                    if (index + 1 >= dataSource.size || dataSource[index + 1] !is DataVO) dataSource.addAll(
                        index + 1,
                        item.dataVOList
                    )
                } else {
                    // A closed header removes the DataVO rows after it, up to the next header or
                    // the end. i stays put because each removal shifts the next row into place.
                    var i = index + 1
                    while (i < dataSource.size && dataSource[i] is DataVO) {
                        dataSource.removeAt(i)
                    }
                }
            }
        }
    }

    /**
     * Same insert and remove rules as updateDataSourceFriend, applied to the list passed in.
     */
    fun updateDataSourceGroup(dataSourceGroup: MutableList<MultiItemEntity>) {
        for (index in dataSourceGroup.indices.reversed()) {
            val item = dataSourceGroup[index]
            if (item is GroupUIEntity) {
                if (item.isOpen) {
                    if (index + 1 >= dataSourceGroup.size || dataSourceGroup[index + 1] !is DataVO) dataSourceGroup.addAll(
                        index + 1,
                        item.dataVOList
                    )
                } else {
                    var i = index + 1
                    while (i < dataSourceGroup.size && dataSourceGroup[i] is DataVO) {
                        dataSourceGroup.removeAt(i)
                    }
                }
            }
        }
    }

    /**
     * Reads every row of the channel table whose channel_type is 2 and turns each into a
     * WKChannel, skipping rows that give null. An empty list comes back when there is no db
     * helper, when the select returns null, or when nothing matches. use closes the cursor.
     */
    private fun queryAllGroupChannel(): List<WKChannel> {
        val selection = "channel_type=? "
        val selectionArgs = arrayOf("2")
        val contactsList = ArrayList<WKChannel>()
        WKIMApplication.getInstance().dbHelper?.let {
            it.select("channel", selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val channel = ChannelDBManager.getInstance().serializableChannel(cursor)
                        if (channel != null) contactsList.add(channel)
                    } while (cursor.moveToNext())
                }
            }
        }
        return contactsList
    }
}
