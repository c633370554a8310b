package app.proxy.browser.core.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import app.browser.home.HomeFragment
import app.browser.ui.pages.TabPageItem

/**
 * The main screen's pages: the browser's home page first, then the pages opened as tabs.
 */
class MainPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** The home page the fragment manager restored with the screen, else a new one. */
    @JvmField
    val homeFragment = fragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment()

    private val pages = ArrayList<TabPageItem>()

    /** The pages beside the browser are now these. */
    fun update(tabs: List<TabPageItem>) {
        pages.clear()
        pages.addAll(tabs)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment =
        if (position == 0) homeFragment else pages[position - 1].let { it.factory?.invoke() ?: it.fragmentClass.getDeclaredConstructor().newInstance() }

    override fun getItemId(position: Int): Long =
        if (position == 0) 0 else pages[position - 1].hashCode().toLong()

    override fun getCount(): Int = 1 + pages.size

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Browser" else pages[position - 1].title
}
