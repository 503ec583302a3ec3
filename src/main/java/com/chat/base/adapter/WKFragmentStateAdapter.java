/*
 * Gives a ViewPager2 a fixed list of fragments. Page n is the list's n-th element, and the page
 * count is the list's size.
 */
package com.chat.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The pages of a ViewPager2: the given fragments, in their order.
 */
public class WKFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * The list is stored as passed in, without a copy, and both createFragment and getItemCount
     * read it directly.
     */
    private final List<Fragment> fragments;

    public WKFragmentStateAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
