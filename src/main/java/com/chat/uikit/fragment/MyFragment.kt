package com.chat.uikit.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.chat.base.config.WKConfig
import com.chat.uikit.R
import com.chat.uikit.databinding.FragMyLayoutBinding

/**
 * The "me" tab: the signed-in user's name and id.
 */
class MyFragment : Fragment(R.layout.frag_my_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragMyLayoutBinding.bind(view)
        val userInfo = WKConfig.getInstance().userInfo
        binding.nameTv.text = userInfo.name
        binding.tvMyId.text = userInfo.uid
    }
}
