/*
 * Hosts a two-tab pager for themes and downloads: ThemePagerAdapter supplies the pages, and
 * TabLayoutMediator keeps the tab strip and the ViewPager in step.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R
import com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters.ThemePagerAdapter
import com.norvetra.alert.on.call.caller.name.announcer.discolights.databinding.ActivityThemeBinding
import com.google.android.material.tabs.TabLayoutMediator

class ThemeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityThemeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThemeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // TabLayout setup
        val tabTitles = arrayOf(resources.getString(R.string.themes), resources.getString(R.string.downloads))
        val adapter = ThemePagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Tab labels are taken from tabTitles by position, so the adapter must not report more
        // than two pages. The adapter must also be set before attach(), which needs it in order to
        // build the tabs.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // The on-screen back arrow behaves the same as the system back action.
        binding.backArrow.setOnClickListener {
            onBackPressed()
        }
    }
}
