/*
 * Tests BlockPuzzleDialog against the stub's captcha: a slider puzzle for key "login", a click
 * puzzle for key "pay", and a failed load. Each test first opens the dialog over the launch screen
 * and waits for its first puzzle. It then plays the puzzle with synthetic touch events and
 * compares what OnResultsListener.onSuccess received with the answer the stub keeps for that key.
 */
package com.chat.captcha.dialog

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chat.base.config.WKApiConfig
import com.chat.captcha.R
import com.google.gson.JsonObject
import com.lorvevan.im.StubServerRule
import com.lorvevan.im.idleUntil
import com.lorvevan.im.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class BlockPuzzleDialogTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * Each success reported by the dialog, in order.
     */
    private val answers = mutableListOf<String>()
    private lateinit var dialog: BlockPuzzleDialog
    /**
     * The loading spinner, shown while a puzzle loads and hidden once it has loaded or failed.
     */
    private val spinner get() = dialog.findViewById<View>(R.id.rl_pb)

    /** The dialog on the launch screen once the app has found its server, with its first puzzle. */
    private fun open(key: String) {
        val activity = launch().get()
        // Waits for the base URL, so that the puzzle request reaches the stub.
        idleUntil { WKApiConfig.baseUrl.isNotEmpty() }
        dialog = BlockPuzzleDialog(activity, key, object : BlockPuzzleDialog.OnResultsListener {
            override fun onSuccess(json: String) {
                answers += json
            }

            override fun onFail(json: String) {}
        })
        dialog.show()
        // Waits for the slider row to have a width as well, because dragTo's pixel math divides by
        // that width.
        idleUntil { spinner.visibility == View.GONE && dialog.findViewById<View>(R.id.dragView).width > 0 }
    }

    /** The answer the stub keeps for the key's last puzzle. */
    private fun puzzle(key: String): JsonObject =
        stub.server.data.getAsJsonObject("captcha").getAsJsonObject("puzzles").getAsJsonObject(key)

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        // The down time and event time are the same, and meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    /**
     * Drags the slider's thumb from the start to the whole pixel nearest the given tile x; answers
     * the tile x that pixel stands for (a pixel may span more than one step of the slider).
     */
    private fun dragTo(tileX: Int): Int {
        // The SeekBar is the second child of the drag row.
        val bar = (dialog.findViewById<ViewGroup>(R.id.dragView)).getChildAt(1) as SeekBar
        // Only the part between the paddings maps onto the progress range 0..max.
        val track = bar.width - bar.paddingLeft - bar.paddingRight
        // Converts the tile x to a pixel. Example: with a track of 300 px, max 600 and tileX 101,
        // the offset is round(50.5) = 51 px.
        val x = Math.round(bar.paddingLeft + track * tileX.toFloat() / bar.max)
        touch(bar, MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat(), bar.height / 2f)
        touch(bar, MotionEvent.ACTION_MOVE, x.toFloat(), bar.height / 2f)
        touch(bar, MotionEvent.ACTION_UP, x.toFloat(), bar.height / 2f)
        // Reads the pixel back as a tile x. For the example above, round(51 / 300 * 600) = 102,
        // which is within 1 of 101. This is why the value returned is `reached` rather than tileX.
        val reached = Math.round((x - bar.paddingLeft).toFloat() / track * bar.max)
        assertTrue(abs(reached - tileX) <= 1)
        return reached
    }

    @Test
    fun aDragToTheGapAnswersAndRefreshLoadsAnother() {
        open("login")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.dragView).visibility)
        assertEquals(dialog.context.getString(R.string.please_drag_slider), dialog.findViewById<TextView>(R.id.tv_tag).text)
        val first = puzzle("login")
        val firstX = dragTo(first.get("x").asInt)
        // The answer is the slider x written as a float, then the stub's y as an integer, for
        // example "102.0,40".
        assertEquals(listOf("$firstX.0,${first.get("y").asInt}"), answers)

        dialog.findViewById<View>(R.id.tv_refresh).performClick()
        assertEquals(View.VISIBLE, spinner.visibility)
        idleUntil { spinner.visibility == View.GONE }
        val second = puzzle("login")
        // A refresh makes the stub keep a new answer object, so a reference compare is enough to
        // tell the puzzles apart.
        assertTrue(second !== first)
        val secondX = dragTo(second.get("x").asInt)
        assertEquals("$secondX.0,${second.get("y").asInt}", answers[1])
    }

    @Test
    fun theClickPuzzleAnswersTheTappedPointsOnConfirm() {
        open("pay")
        val picture = dialog.findViewById<View>(R.id.clickView)
        assertEquals(View.VISIBLE, picture.visibility)
        val points = puzzle("pay").getAsJsonArray("points").map { it.asJsonObject }
        // The stub's points are in a frame 300 units wide, so they are scaled up to the picture's
        // width in pixels.
        val scale = picture.width / 300f
        points.forEach {
            touch(picture, MotionEvent.ACTION_DOWN, it.get("x").asInt * scale, it.get("y").asInt * scale)
            touch(picture, MotionEvent.ACTION_UP, it.get("x").asInt * scale, it.get("y").asInt * scale)
        }
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        // Confirm produces exactly one success, and it is a JSON array of the tapped points.
        val tapped = JSON.parseArray(answers.single())
        assertEquals(points.size, tapped.size)
        points.forEachIndexed { i, p ->
            assertTrue(abs(tapped.getJSONObject(i).getIntValue("x") - p.get("x").asInt) <= 1)
            assertTrue(abs(tapped.getJSONObject(i).getIntValue("y") - p.get("y").asInt) <= 1)
        }
    }

    @Test
    fun aFailedLoadSaysSoAndStopsTheSpinner() {
        open("login")
        // With the stub stopped, the refresh request fails.
        stub.server.stop()
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.tv_refresh).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(dialog.context.getString(R.string.verify_fail), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, spinner.visibility)
    }
}
