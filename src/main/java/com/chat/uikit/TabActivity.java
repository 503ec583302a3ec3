/*
 * Sets up the two-page main screen. A ViewPager2's FragmentStateAdapter creates ContactsFragment
 * for page 0 and MyFragment for page 1. A TabLayoutMediator titles the tabs and links them to
 * those pages.
 */
package com.chat.uikit;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chat.base.base.WKBaseActivity;
import com.chat.uikit.databinding.ActTabLayoutBinding;
import com.chat.uikit.fragment.ContactsFragment;
import com.chat.uikit.fragment.MyFragment;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The main screen after sign-in: the contacts tab and the "me" tab.
 */
public class TabActivity extends WKBaseActivity<ActTabLayoutBinding> {

    @Override
    protected ActTabLayoutBinding getViewBinding() {
        return ActTabLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        wkVBinding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position but 0 gives MyFragment, so getItemCount's 2 and this split must
                // change together.
                return position == 0 ? new ContactsFragment() : new MyFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // attach fills the tabs from the adapter and keeps tab and page in step; the titles follow
        // the same 0-or-other split.
        new TabLayoutMediator(wkVBinding.tabLayout, wkVBinding.viewPager, (tab, position) ->
                tab.setText(position == 0 ? R.string.tab_contacts : R.string.tab_me)).attach();
    }
}
