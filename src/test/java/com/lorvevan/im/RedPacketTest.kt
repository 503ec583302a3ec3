package com.lorvevan.im

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chat.base.endpoint.EndpointManager
import com.chat.base.msgitem.WKRedPacketProvider
import com.chat.uikit.R
import com.chat.uikit.TabActivity
import com.chat.uikit.chat.redpacket.data.RedPacketDetail
import com.chat.uikit.chat.redpacket.ui.RedPacketDetailActivity
import com.chat.uikit.chat.redpacket.ui.RedPacketFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedPacketTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val stub = StubServerRule()
    }

    /** What the dialog reported to the bubble last: received, none left, expired. */
    private var reported: List<Boolean>? = null

    /** A new user signs in through the app's screens and lands on the tabs. */
    private fun signIn(): TabActivity = signInThroughScreens().get()

    /** Taps a bubble the way the red-packet provider does, and waits for the packet's state. */
    private fun open(activity: FragmentActivity, id: Long): RedPacketFragment {
        val listener = WKRedPacketProvider.OnRedPacketReceivedListener { _, received, noQuotas, expired ->
            reported = listOf(received, noQuotas, expired)
        }
        EndpointManager.getInstance().invoke("snatch_red_package", arrayOf(activity.supportFragmentManager, id, listener))
        idleUntil { reported != null }
        return activity.supportFragmentManager.fragments.last() as RedPacketFragment
    }

    private fun RedPacketFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun RedPacketFragment.shows(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun grabbingAShareShowsItsAmount() {
        val packet = open(signIn(), 1)
        assertEquals("恭喜发财", packet.text(R.id.red_packet_info_text_view))
        assertEquals(listOf(false, false, false), reported)

        packet.requireView().findViewById<View>(R.id.red_packet_snatch_button).performClick()
        idleUntil { reported!![0] }
        val receivers = stub.server.data.getAsJsonArray("red_packets")[0].asJsonObject.getAsJsonArray("receivers")
        assertEquals(1, receivers.size())
        val amount = receivers[0].asJsonObject.get("amount").asString
        assertEquals("已领取${amount}元", packet.text(R.id.red_packet_info_text_view))
        assertFalse(packet.shows(R.id.red_packet_snatch_button))
        assertTrue(packet.shows(R.id.red_packet_detail_button))
        assertEquals(listOf(true, false, false), reported)
    }

    @Test
    fun emptiedAndExpiredPacketsShowTheirStateAndCannotBeGrabbed() {
        val tabs = signIn()
        val emptied = open(tabs, 2)
        assertEquals("手慢了，红包已被领完", emptied.text(R.id.red_packet_info_text_view))
        assertFalse(emptied.shows(R.id.red_packet_snatch_button))
        assertEquals(listOf(false, true, false), reported)
        emptied.dismiss()

        reported = null
        val expired = open(tabs, 3)
        assertEquals("该红包已过期", expired.text(R.id.red_packet_info_text_view))
        assertFalse(expired.shows(R.id.red_packet_snatch_button))
        assertEquals(listOf(false, false, true), reported)
    }

    @Test
    fun theDetailListsTwelveGrabbersTenAPageAndTheirAmountsAddUp() {
        val packet = open(signIn(), 2)
        packet.requireView().findViewById<View>(R.id.red_packet_detail_button).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(RedPacketDetailActivity::class.java, intent).setup().get()
        // the user got nothing from this packet, so no amount is shown
        assertEquals("", detail.findViewById<TextView>(R.id.red_packet_amount_text_view).text.toString())
        assertEquals("已领取12/12个", detail.findViewById<TextView>(R.id.red_packet_quantity_text_view).text.toString())

        @Suppress("UNCHECKED_CAST")
        val rows = detail.findViewById<RecyclerView>(R.id.red_packet_detail_recycler_view).adapter as ListAdapter<RedPacketDetail, *>
        idleUntil { rows.currentList.size == 10 }
        assertEquals(10, rows.currentList.size)

        detail.findViewById<SmartRefreshLayout>(R.id.red_packet_detail_refresh_layout).autoLoadMore()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            rows.currentList.size == 12
        }
        assertEquals(12, rows.currentList.size)
        assertEquals(BigDecimal("20.00"), rows.currentList.sumOf { BigDecimal(it.amount) })
    }
}
