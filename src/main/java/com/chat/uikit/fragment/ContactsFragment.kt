/*
 * Builds the contacts list as one flat row list. showList rebuilds it from the local caches of
 * WKCommonModel and the IM channel manager, as either the managed and joined group sections or the
 * friends sorted by PyingUtils and split across friend groups. Each event here that changes what
 * should show ends in showList, so no row is patched in place: a tab switch, a header tap, resume,
 * each sync reply, and each successful create, rename or delete. Three fields carry state between
 * rebuilds: the tab shown, the keys of collapsed sections, and a map from the friend-group headers
 * just built back to their FriendGroup.
 */
package com.chat.uikit.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.common.WKCommonModel
import com.chat.base.endpoint.EndpointManager
import com.chat.base.endpoint.entity.ChatViewMenu
import com.chat.base.endpoint.entity.ContactsMenu
import com.chat.base.entity.FriendGroup
import com.chat.base.entity.GroupDetail
import com.chat.base.utils.HanziToPinyin
import com.chat.base.utils.WKToastUtils
import com.chat.uikit.AddGroupPopup
import com.chat.uikit.BottomActionSheet
import com.chat.uikit.R
import com.chat.uikit.chat.manager.WKIMUtils
import com.chat.uikit.contacts.FriendAdapter
import com.chat.uikit.contacts.FriendUIEntity
import com.chat.uikit.contacts.GroupUIEntity
import com.chat.uikit.search.remote.GlobalActivity
import com.chat.uikit.utils.PyingUtils
import com.lorvevan.wukongim.WKIM
import com.lorvevan.wukongim.entity.WKChannelType
import com.lxj.xpopup.XPopup

/**
 * The contacts tab: a search field that opens the global search, the header rows the modules
 * register (category "contacts_header"), the row that adds a friend group and the friend/group
 * tabs; below them the friends under their friend groups, or the managed and joined groups. The
 * modules' rows take their badge counts each time the tab shows. Each header opens and closes; a long press on a friend
 * group (but the default one) renames or deletes it; a tap on a group opens its chat. The list
 * follows the server each time the tab shows.
 */
class ContactsFragment : Fragment(R.layout.frag_contacts_layout) {
    /**
     * Feeds the nested RecyclerView that serves as the friend adapter's header view, so the module
     * rows and tabs scroll with the list.
     */
    private val headerAdapter = ContactsHeaderAdapter()
    private val friendAdapter = FriendAdapter()
    /**
     * false shows friends by friend group, true shows the managed and joined groups; only the tab
     * listener changes it.
     */
    private var showGroups = false
    /**
     * Holds the keys of collapsed sections (see keyOf). It is kept across rebuilds because the
     * header entities are new objects each time.
     */
    private val closed = HashSet<String>()
    /**
     * Filled only for friend-group headers and cleared at each rebuild, so a lookup by list item
     * finds a FriendGroup just for those headers.
     */
    private val friendGroups = HashMap<GroupUIEntity, FriendGroup>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = RecyclerView(requireContext())
        header.layoutManager = LinearLayoutManager(requireContext())
        header.adapter = headerAdapter
        friendAdapter.addHeaderView(header)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = friendAdapter
        view.findViewById<View>(R.id.searchLayout).setOnClickListener {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view.findViewById(R.id.searchIv), "searchView")
            startActivity(Intent(requireContext(), GlobalActivity::class.java), options.toBundle())
        }

        val addGroup = ContactsMenu(getString(R.string.add_friend_group), R.mipmap.set_groups) {
            askGroupName(0) { name -> WKCommonModel.getInstance().createFriendGroup(name) { code, msg -> afterChange(code, msg) } }
        }
        // Module rows must come first, because onResume writes the refreshed menus back by index
        // from 0. With two module rows, the add row sits at 2 and the single-string row at 3.
        headerAdapter.setList(headerMenus() + addGroup + ContactsMenu("single_group_menu"))
        // Rows whose iMenuClick is null do nothing when tapped.
        headerAdapter.setOnItemClickListener { _, _, position -> headerAdapter.getItem(position).iMenuClick?.invoke() }
        headerAdapter.setOnTabClickListener(object : ContactsHeaderAdapter.OnTabClickListener {
            override fun onFriendTabClick() {
                showGroups = false
                showList()
            }

            override fun onGroupTabClick() {
                showGroups = true
                showList()
            }
        })
        // A header tap flips its key: remove returns true when the section was collapsed, so it
        // opens; otherwise the key is added and the section closes.
        friendAdapter.onGroupClick = { _, entity ->
            val key = keyOf(entity)
            if (!closed.remove(key)) closed.add(key)
            showList()
        }
        // Only group rows open a chat; friend rows and section headers fail the cast and are
        // ignored.
        friendAdapter.setOnItemClickListener { _, _, position ->
            val group = friendAdapter.getItem(position) as? GroupDetail ?: return@setOnItemClickListener
            WKIMUtils.getInstance().startChatActivity(ChatViewMenu(requireActivity(), group.group_no, WKChannelType.GROUP, 0, false))
        }
        // Returns true (consumed) for every friend-group header, including one with id 0, which
        // shows no sheet; other rows return false.
        friendAdapter.setOnItemLongClickListener { _, _, position ->
            val group = friendGroups[friendAdapter.getItem(position)]
            if (group != null && group.friend_group_id != 0) showGroupActions(group)
            group != null
        }
    }

    /**
     * The badge reply is used only on 200 and while the fragment is still attached, since
     * headerMenus calls requireContext, which throws once it is detached.
     */
    override fun onResume() {
        super.onResume()
        // Shows the cached data at once; the requests below redraw when they answer.
        showList()
        // Both sync callbacks redraw whatever the result code, using whatever the local caches
        // then hold.
        WKCommonModel.getInstance().syncFriendGroups { _, _ -> showList() }
        WKCommonModel.getInstance().getGroupsData { _, _ -> showList() }
        // the modules' rows again, with the badge counts just loaded
        WKCommonModel.getInstance().getContactRedDot { code, _ ->
            if (code == 200 && isAdded) headerMenus().forEachIndexed(headerAdapter::setData)
        }
    }

    /**
     * Results that are not ContactsMenu are dropped, so the row count can be smaller than the
     * number of entries returned.
     */
    private fun headerMenus() =
        EndpointManager.getInstance().invokes("contacts_header", requireContext()).filterIsInstance<ContactsMenu>()

    private fun showList() {
        // Cleared first because every header entity is rebuilt below, and only the new ones should
        // map to a FriendGroup.
        friendGroups.clear()
        val rows = ArrayList<Any>()
        if (showGroups) {
            val data = WKCommonModel.getInstance().localGroupsData
            // Group sections have no friend group id, so their names serve as their collapse keys.
            addSection(rows, "我管理的群", data.managed_groups)
            addSection(rows, "我加入的群", data.joined_groups)
        } else {
            val friends = WKIM.getInstance().channelManager.getWithFollowAndStatus(WKChannelType.PERSONAL, 1, 1).map { FriendUIEntity(it) }
            for (friend in friends) {
                // The sort letter comes from the remark when it is set, else from the channel
                // name, else from an empty string.
                val name = if (friend.channel.channelRemark.isNullOrEmpty()) friend.channel.channelName ?: "" else friend.channel.channelRemark
                // Empty names, and names PyingUtils.isStartNum accepts, get "#"; all other names
                // get the getPY result.
                friend.pying = if (name.isEmpty() || PyingUtils.getInstance().isStartNum(name)) "#" else HanziToPinyin.getInstance().getPY(name)
            }
            // Sorted once before grouping; filter keeps this order inside each friend group.
            PyingUtils.getInstance().sortListBasic(friends)
            for (group in WKCommonModel.getInstance().localSyncFriendGroups) {
                val entity = GroupUIEntity()
                entity.groupName = group.group_name
                // A friend shows under each group whose members include their uid, and totalNum
                // counts these matches rather than the group's member list.
                entity.friendUIEntityList = friends.filter { friend -> group.members.any { it.uid == friend.channel.channelID } }
                entity.totalNum = entity.friendUIEntityList.size
                // Stored before addHeader so that keyOf, called inside it, finds the group id.
                friendGroups[entity] = group
                addHeader(rows, entity, entity.friendUIEntityList)
            }
        }
        friendAdapter.setList(rows)
    }

    private fun addSection(rows: ArrayList<Any>, name: String, groups: List<GroupDetail>?) {
        val entity = GroupUIEntity()
        entity.groupName = name
        // A null list gives an empty section, which is still shown with count 0.
        entity.groupEntityList = groups ?: emptyList()
        entity.totalNum = entity.groupEntityList.size
        addHeader(rows, entity, entity.groupEntityList)
    }

    private fun addHeader(rows: ArrayList<Any>, entity: GroupUIEntity, children: List<Any>) {
        // The header row always shows; its children show only while its key is not in closed.
        entity.isOpen = keyOf(entity) !in closed
        rows.add(entity)
        if (entity.isOpen) rows.addAll(children)
    }

    /**
     * Friend groups are keyed by id, so a renamed group stays collapsed. For example, id 7 gives
     * "7", while a group section is keyed by its name.
     */
    private fun keyOf(entity: GroupUIEntity) = friendGroups[entity]?.friend_group_id?.toString() ?: entity.groupName

    private fun showGroupActions(group: FriendGroup) {
        XPopup.Builder(requireContext()).asCustom(BottomActionSheet(requireContext(), 1, true).setActionListener(object : BottomActionSheet.OnActionListener {
            override fun onEdit() {
                askGroupName(2) { name ->
                    WKCommonModel.getInstance().editFriendGroup(group.friend_group_id.toLong(), name) { code, msg -> afterChange(code, msg) }
                }
            }

            override fun onDelete() {
                // Deletes without a further prompt; the reply goes through afterChange.
                WKCommonModel.getInstance().deleteFriendGroup(group.friend_group_id.toLong()) { code, msg -> afterChange(code, msg) }
            }
        })).show()
    }

    private fun askGroupName(showType: Int, onName: (String) -> Unit) {
        XPopup.Builder(requireContext()).asCustom(AddGroupPopup(requireContext(), showType).setConfirmListener { onName(it) }).show()
    }

    /**
     * Shared by create, rename and delete: on 200 the list is redrawn from the local caches;
     * otherwise the server's message is shown.
     */
    private fun afterChange(code: Int, msg: String) {
        if (code == 200) showList() else WKToastUtils.getInstance().showToast(msg)
    }
}
