/*
 * Inflates generated view bindings by name through reflection, then the data binding of the chat
 * layout directly. A failure to find a class, inflate a layout, or get a root fails the single
 * test with the binding's name.
 */
package com.lorvevan.im

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.chat.uikit.databinding.ActChatLayoutBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each binding that no screen inflates yet inflates its layout through its own inflate(). */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {
    /**
     * Maps each module package to space-separated binding names. Each name becomes the class name
     * package.databinding.<name>Binding.
     */
    private val bindings = mapOf(
        "com.chat.base" to "ActPlayVideo ActTextviewLayout ChatRedPacketMsg DialogTopPermission " +
            "FindWebviewRightLayout WkNumPwdInputLayout WkTitleBarLayout",
        "com.chat.find" to "DialogFind FragFindLayout ItemFindLayout",
        "com.chat.login" to "ActRegisterLayout ActResetLoginPwdLayout",
        "com.chat.security" to "ActSecurityLayout",
        "com.chat.uikit" to "ActChatLayout ActChooseForwardLayout ActCommonListLayout ActCustomerService " +
            "ActFriendAddLayout ActGroupNoticeLayout ActGroupOperationLayout ActMyInfoLayout " +
            "ActNewBlackListLayout ActRedPacketDetail ActSettingLayout ActSwtichAccountLayout " +
            "ActUpdateGroupNameLayout ActUpdateUserGroupsLayout ActUpdateUserRemarkLayout ActUserQrLayout " +
            "ActWallet FragImageContent FragImageContentList FragRedPacket FragWithdraw " +
            "FragWithdrawCode FragWithdrawDetail ItemAccountLayout ItemBlackListLayout ItemFragMeLayout " +
            "ItemGroupJoinLayout ItemGroupLayout ItemGroupOperation ItemGroupSelectLayout ItemMediaItem " +
            "ItemMultiMediaItem ItemRedPacketDetail ItemSingleGroupMenu ItemWithdrawRecord",
    )

    @Test
    fun everyBindingInflates() {
        // The inflater is wrapped in the app theme so the theme attributes the layouts use resolve
        // during inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        for ((pkg, names) in bindings) for (name in names.split(" ")) {
            // A name that has no generated class throws ClassNotFoundException and fails the test.
            val binding = Class.forName("$pkg.databinding.${name}Binding")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(name, binding.root)
        }
        // The data binding comes through the data-binding runtime with its included layouts bound.
        assertNotNull(ActChatLayoutBinding.inflate(inflater).topLayout.root)
    }
}
