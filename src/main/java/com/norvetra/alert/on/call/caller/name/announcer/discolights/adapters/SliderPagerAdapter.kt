/*
 * Supplies a ViewPager with one inflated slide per layout id. instantiateItem inflates the layout
 * at that position and adds it to the container. destroyItem removes that same view, which is also
 * the page key that isViewFromObject compares by identity.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.norvetra.alert.on.call.caller.name.announcer.discolights.R

/**
 * The intro slider's pages, one layout each, in the order IntroSliderActivity counts them.
 */
class SliderPagerAdapter(private val activity: Activity) : PagerAdapter() {
    /**
     * getCount is this array's size, so the array alone decides how many pages there are.
     */
    private val layouts = intArrayOf(
        R.layout.intro_slide_one,
        R.layout.intro_slide_two,
        R.layout.intro_slide_three
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = activity.layoutInflater.inflate(layouts[position], container, false)
        container.addView(view)
        return view
    }

    override fun getCount(): Int = layouts.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
