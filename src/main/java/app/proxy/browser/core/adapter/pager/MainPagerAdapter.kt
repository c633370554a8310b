package app.proxy.browser.core.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.browser.home.HomeFragment

/**
 * The main screen's pages: the browser's home page first.
 */
class MainPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    @JvmField
    val homeFragment = HomeFragment()

    override fun getItem(position: Int): Fragment = homeFragment

    override fun getCount(): Int = 1

    override fun getPageTitle(position: Int): CharSequence = "Browser"
}
