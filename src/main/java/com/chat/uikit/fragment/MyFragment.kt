/*
 * Fills the "me" tab once, when its view is created. FragMyLayoutBinding binds the inflated view,
 * WKConfig supplies the signed-in user, and EndpointManager supplies the extra rows. Nothing is
 * refreshed on resume, so a changed name or avatar shows only after the view is rebuilt.
 */
package com.chat.uikit.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chat.base.config.WKConfig
import com.chat.base.endpoint.EndpointManager
import com.chat.base.endpoint.entity.PersonalInfoMenu
import com.chat.uikit.R
import com.chat.uikit.cs.CustomerServiceActivity
import com.chat.uikit.databinding.FragMyLayoutBinding
import com.lorvevan.wukongim.entity.WKChannelType

/**
 * The "me" tab: the signed-in user's avatar, name and id, customer service, and the rows the
 * modules register (PersonalInfoMenu.CATEGORY).
 */
class MyFragment : Fragment(R.layout.frag_my_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragMyLayoutBinding.bind(view)
        val userInfo = WKConfig.getInstance().userInfo
        binding.avatarView.showAvatar(userInfo.uid, WKChannelType.PERSONAL)
        binding.nameTv.text = userInfo.name
        binding.tvMyId.text = userInfo.uid
        binding.customerServiceIv.setOnClickListener {
            startActivity(Intent(requireContext(), CustomerServiceActivity::class.java))
        }
        // Entries that are not PersonalInfoMenu are dropped, and the rows keep the order invokes
        // returns.
        val menus = EndpointManager.getInstance().invokes(PersonalInfoMenu.CATEGORY, requireContext())
            .filterIsInstance<PersonalInfoMenu>()
        val adapter = PersonalItemAdapter(menus)
        // Each row's click goes straight to its menu's iPersonalInfoMenuClick, with no handling
        // here.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position).iPersonalInfoMenuClick.onClick() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }
}
