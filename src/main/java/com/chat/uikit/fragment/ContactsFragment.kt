package com.chat.uikit.fragment

import androidx.fragment.app.Fragment
import com.chat.uikit.R

/**
 * The contacts tab.
 */
class ContactsFragment : Fragment(R.layout.frag_contacts_layout)
