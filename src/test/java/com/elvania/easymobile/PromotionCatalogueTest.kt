/*
 * Opens main tab 7 and, for each of its three promotion kinds, checks which images that kind's
 * inner pager holds, by file name in page order. It ends by checking that no no-data toast was
 * shown.
 */
package com.elvania.easymobile

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class PromotionCatalogueTest : BackendTest() {
    @Test
    fun eachKindShowsItsPromotionImages() {
        val promotions = openTab(signedIn("0812345678", "prepaid"), 7)
        val tabs = promotions.requireView().findViewById<TabLayout>(R.id.tabs)
        waitUntil("the kinds") { tabs.tabCount == 3 }
        val images = listOf("post-main.png", "pre-main.png", "pre-net.png post-net.png")
        for (kind in 0..2) {
            tabs.getTabAt(kind)!!.select()
            // The kind's page comes from the outer pager's adapter; its inner pager gets an
            // adapter only once the images have arrived.
            val tab = (promotions.requireView().findViewById<ViewPager>(R.id.pager).adapter as ViewPagerAdapter).getItem(kind)
            waitUntil("kind $kind's images") { tab.view?.findViewById<ViewPager>(R.id.promotionPager)?.adapter != null }
            val pages = tab.requireView().findViewById<ViewPager>(R.id.promotionPager).adapter as ViewPagerAdapter
            assertEquals(images[kind], (0 until pages.count).joinToString(" ") {
                (pages.getItem(it).arguments!!.getString(PromotionPageFragment.ARG_PAGE) ?: "").substringAfterLast('/') })
        }
        assertNotEquals(promotions.getString(R.string.promotion_no_data), ShadowToast.getTextOfLatestToast())
    }
}
