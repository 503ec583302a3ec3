package com.chat.uikit.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chat.uikit.R
import com.lorvevan.im.StubServerRule
import com.lorvevan.im.idleUntil
import com.lorvevan.im.nextStarted
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GroupInviteTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server

    /** Ann is in the groups of two invitations; the third one's group (g3) is not hers. */
    @Before
    fun signIn() = signInAsAnn()

    /** The inbox as its contacts-header row opens it. */
    private fun openInbox(): ActivityController<GroupJoinNotificationActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupJoinNotificationActivity::class.java)
        val inbox = Robolectric.buildActivity(GroupJoinNotificationActivity::class.java, intent).setup()
        assertTrue(idleUntil { rows(inbox.get()).childCount == 2 })
        return inbox
    }

    /** The inbox's list, laid out tall enough for all its rows whatever the screen's size. */
    private fun rows(inbox: GroupJoinNotificationActivity) = inbox.findViewById<RecyclerView>(R.id.recyclerView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }

    private fun text(inbox: GroupJoinNotificationActivity, row: Int, id: Int): String =
        rows(inbox).getChildAt(row).findViewById<TextView>(id).text.toString()

    /** Taps the row's button and the given button of the screen it opens; the inbox then shows the row's status. */
    private fun answer(inbox: ActivityController<GroupJoinNotificationActivity>, row: Int, button: Int): GroupJoinOperationActivity {
        rows(inbox.get()).getChildAt(row).findViewById<TextView>(R.id.tv_actionButton).performClick()
        val operation = Robolectric.buildActivity(GroupJoinOperationActivity::class.java, nextStarted(inbox.get())).setup().get()
        operation.findViewById<TextView>(button).performClick()
        assertTrue(idleUntil { operation.isFinishing })
        inbox.pause().resume()
        return operation
    }

    @Test
    fun acceptingOneInvitationAndRefusingTheOtherShowsEachStatusAndChangesTheMembers() {
        val inbox = openInbox()
        // the title bar over the list
        val page = inbox.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("群通知", (page.getChildAt(0) as TextView).text.toString())
        assertEquals("申请加入 读书会", text(inbox.get(), 0, R.id.tv_applyInfo))
        assertEquals("申请加入 项目组", text(inbox.get(), 1, R.id.tv_applyInfo))

        val accepted = answer(inbox, 0, R.id.btnConfirm)
        assertTrue(idleUntil { text(inbox.get(), 0, R.id.tv_statusText) == "已同意" })
        answer(inbox, 1, R.id.btnCancel)
        assertTrue(idleUntil { text(inbox.get(), 1, R.id.tv_statusText) == "已拒绝" })
        val groups = server.data.getAsJsonObject("groups")
        fun members(group: String) = groups.getAsJsonObject(group).getAsJsonArray("members").map { it.asJsonObject.get("uid").asString }
        assertEquals(listOf("u100", "u2", "u3", "u5"), members("g1"))
        assertEquals(listOf("u100", "u2"), members("g2"))

        // an invitation answered already: the server's message shows and the screen stays
        val again = Robolectric.buildActivity(GroupJoinOperationActivity::class.java, accepted.intent).setup().get()
        again.findViewById<TextView>(R.id.btnCancel).performClick()
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "邀请已处理" })
        assertFalse(again.isFinishing)
    }

    /** Pulls up for the next page and waits, the clock running for the spinner's animation, until it has ended. */
    private fun loadMore(refresh: SmartRefreshLayout) {
        assertTrue(refresh.autoLoadMore())
        val looper = shadowOf(Looper.getMainLooper())
        assertTrue(idleUntil { looper.idleFor(Duration.ofMillis(50)); refresh.state == RefreshState.None })
    }

    @Test
    fun aFailedLoadEndsTheSpinnerAndLoadMorePastTheEndStops() {
        val inbox = openInbox().get()
        val refresh = inbox.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val invites = server.data.remove("group_invites")
        loadMore(refresh)

        server.data.add("group_invites", invites)
        loadMore(refresh)
        assertEquals(2, rows(inbox).adapter!!.itemCount)
        assertFalse(refresh.autoLoadMore())
    }
}
