/*
 * Supplies the two pages of a ViewPager2 tied to the given activity: page 0 is ThemesFragment and
 * page 1 is DownloadedThemesFragment.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.DownloadedThemesFragment
import com.norvetra.alert.on.call.caller.name.announcer.discolights.fragments.ThemesFragment

class ThemePagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ThemesFragment()
            1 -> DownloadedThemesFragment()
            else -> ThemesFragment()
        }
    }

    override fun getItemCount(): Int {
        // Must match the cases in createFragment; any position past 1 falls back to
        // ThemesFragment.
        return 2
    }
}
