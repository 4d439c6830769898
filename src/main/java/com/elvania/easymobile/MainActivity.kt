/*
 * Hosts the main tabbed screen: a pager of fragments under a tab bar whose icons and enabled tabs
 * depend on the stored SIM type and favorites flag. onCreate reads shared preferences, applies the
 * saved language and builds the adapter and tab views. onPageSelected records each visit on a tab
 * back stack, which onBackPressed walks before offering to exit. onResume opens the PIN screen
 * when the flag set by onStop is present, then posts a connection check whose failure clears the
 * session and opens the login screen; onCreate clears that flag, so a fresh start never asks for
 * the PIN at once.
 */
package com.elvania.easymobile

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.elvania.easymobile.apis.v1.GlobalApi
import com.elvania.easymobile.bottom.navigation.CustomViewPager
import com.elvania.easymobile.models.v1.CheckConnectionRequest
import com.elvania.easymobile.models.v1.ResponseStringObject
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.Locale
import java.util.Stack
import kotlin.system.exitProcess
import net.danlew.android.joda.JodaTimeAndroid
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The suppression covers the inner sp and editor values in onResume and onPageSelected, which
 * reuse names already declared in the enclosing method.
 */
@Suppress("NAME_SHADOWING")
class MainActivity : AppCompatActivity() {
    /**
     * Built on the first back press at the root and kept, so later presses reuse the same exit
     * dialog instead of creating another.
     */
    private var alertDialog: AlertDialog? = null
    private var mTabLayout: TabLayout? = null
    /**
     * Visited tab positions, most recent on top and each position at most once. onPageSelected
     * keeps it ordered and onBackPressed pops it; it stays empty until the first page change.
     */
    private val tabBackStack = Stack<Int>()
    private var tabPosition = 0
    private var tabPositionUnselected = 0
    private var viewPager: CustomViewPager? = null

    /**
     * Icons are indexed by tab position, so each array must line up with the fragment order added
     * in onCreate. The favorites variants have 11 entries, with the favorites icon at index 9
     * before logout; the others have 10.
     */
    private val prepaidFavTabIcons = intArrayOf(
        R.drawable.ic_home,
        R.drawable.ic_profile,
        R.drawable.ic_prepaid,
        R.drawable.ic_buyday,
        R.drawable.ic_transfer,
        R.drawable.ic_changepro,
        R.drawable.ic_buytopping,
        R.drawable.ic_promotion,
        R.drawable.ic_otherservice,
        R.drawable.ic_fav,
        R.drawable.ic_logout
    )

    private val prepaidTabIcons = intArrayOf(
        R.drawable.ic_home,
        R.drawable.ic_profile,
        R.drawable.ic_prepaid,
        R.drawable.ic_buyday,
        R.drawable.ic_transfer,
        R.drawable.ic_changepro,
        R.drawable.ic_buytopping,
        R.drawable.ic_promotion,
        R.drawable.ic_otherservice,
        R.drawable.ic_logout
    )

    /**
     * Postpaid sets use disabled icons at positions 2 to 5, the same tabs onCreate makes
     * unclickable and getTabView greys out.
     */
    private val postpaidTabIcons = intArrayOf(
        R.drawable.ic_home,
        R.drawable.ic_profile,
        R.drawable.ic_prepaid_disabled,
        R.drawable.ic_buyday_disabled,
        R.drawable.ic_transfer_disabled,
        R.drawable.ic_changepro_disabled,
        R.drawable.ic_buytopping,
        R.drawable.ic_promotion,
        R.drawable.ic_otherservice,
        R.drawable.ic_logout
    )

    private val postpaidFavTabIcons = intArrayOf(
        R.drawable.ic_home,
        R.drawable.ic_profile,
        R.drawable.ic_prepaid_disabled,
        R.drawable.ic_buyday_disabled,
        R.drawable.ic_transfer_disabled,
        R.drawable.ic_changepro_disabled,
        R.drawable.ic_buytopping,
        R.drawable.ic_promotion,
        R.drawable.ic_otherservice,
        R.drawable.ic_fav,
        R.drawable.ic_logout
    )

    override fun onBackPressed() {
        // With two or more entries the top is the current tab. Example: stack [0, 3, 5] pops to
        // [0, 3] and the pager moves to 3; onPageSelected then moves 3 to the top again, leaving
        // [0, 3].
        if (tabBackStack.size > 1) {
            tabBackStack.pop()

            viewPager?.currentItem = tabBackStack.lastElement()

            mTabLayout?.visibility = View.VISIBLE
        } else {
            // Reached with zero or one entry, including on Home before any tab change.
            val builder = AlertDialog.Builder(this)
                .setTitle(resources.getString(R.string.dialog_app_exit_title))
                .setMessage(resources.getString(R.string.dialog_app_exit_detail))
                .setPositiveButton(resources.getString(R.string.dialog_app_exit_confirm_button)) { dialog, _ ->
                    dialog.cancel()
                    // The task is sent to the background before the process is killed, and
                    // exitProcess only runs if killProcess has not already ended it.
                    moveTaskToBack(true)
                    Process.killProcess(Process.myPid())
                    exitProcess(1)
                }
                .setNegativeButton(resources.getString(R.string.dialog_app_exit_cancel_button)) { dialog, _ ->
                    dialog.cancel()
                }

            if (alertDialog == null) {
                alertDialog = builder.create()
            }

            // Showing only when not already visible keeps repeated back presses from calling show
            // on a dialog that is already open.
            if (alertDialog == null || !alertDialog!!.isShowing) {
                alertDialog?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val sp = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)

        // The PIN screen opens only when PIN protection is on and onStop has marked it required
        // since the last onCreate.
        val pinCodeRequired = sp.getBoolean(Constants.APP_PASSWORD_KEY, false)

        if (pinCodeRequired) {
            if (sp.getBoolean(Constants.APP_PASSWORD_REQUIRED_KEY, false)) {
                startActivity(
                    Intent(
                        applicationContext,
                        PinCodeActivity::class.java
                    )
                )
                // There is no return after finish, so the connection check below still runs for
                // this instance.
                finish()
            }
        }

        if (!Constants.IS_TEST) {
            val simpref = getSharedPreferences(
                Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE
            )

            val languageCode = simpref.getString(
                Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE
            )
            // With no stored number, toString on the null value yields the text "null", which is
            // what the request then carries in both phone fields.
            val phoneNumber = simpref.getString(Constants.PHONE_NUMBER_KEY, null)
            // A missing user id is sent as "0".
            val userId = simpref.getInt(Constants.USER_ID_KEY, 0)

            val body = CheckConnectionRequest(
                phoneNumber.toString(),
                Constants.COST_CENTER_NUMBER,
                Constants.CHANNEL,
                languageCode,
                Constants.APP_NAME,
                Constants.SOURCE,
                userId.toString(),
                phoneNumber.toString(),
                Constants.TABLE_USER_REF
            )

            val api = GlobalApi(
                this,
                Constants.GLOBAL_CHECKCONNECTION_POST_API
            )
            api.postCheckConnection(body, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Main-CheckConnection", "exception is $e")
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        if (response.isSuccessful) {
                            // The whole body is read as text; a null body throws, and the catch
                            // below logs it.
                            val resp = response.body!!.string()
                            val moshi = Moshi.Builder().build()
                            val jsonAdapter = moshi.adapter(
                                ResponseStringObject::class.java
                            )
                            val responseObject = jsonAdapter.fromJson(resp)

                            // A null IsSuccess also throws here and ends up in the same catch. A
                            // missing or unparsable body leaves responseObject null, and no action
                            // is taken.
                            if (responseObject != null && !responseObject.IsSuccess!!) {
                                // The first failed connection check after Global.FirstLoad is set
                                // is ignored and only clears the flag. Later failures clear the
                                // session keys and send the user back to LoginActivity.
                                if (Global.FirstLoad) {
                                    Global.FirstLoad = false
                                } else {
                                    val sp = getSharedPreferences(
                                        Constants.SHARED_PREF_NAME,
                                        Context.MODE_PRIVATE
                                    )
                                    // The session keys are removed and the logout flag is set with
                                    // commit, which writes synchronously, so the login screen
                                    // started next already sees the cleared values.
                                    val editor = sp.edit()
                                    editor.remove(Constants.ACCESS_TOKEN_KEY)
                                    editor.remove(Constants.PHONE_NUMBER_KEY)
                                    editor.remove(Constants.SIM_TYPE_KEY)
                                    editor.remove(Constants.CURRENT_ACTIVITY_KEY)
                                    editor.putBoolean(Constants.LOG_OUT_KEY, true)
                                    editor.commit()

                                    // Emptying the back stack keeps back presses from returning to
                                    // a tab while this screen is being finished.
                                    tabBackStack.clear()

                                    val intent = Intent(
                                        applicationContext,
                                        LoginActivity::class.java
                                    )
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("Login-CheckConnection", "exception is $e")
                    }
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()

        //Save the shared preference to indicate that password is required from now on
        val sp = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        // commit writes before the method returns, so the flag is stored even if the process is
        // killed while in the background.
        val editor = sp.edit()
        editor.putBoolean(Constants.APP_PASSWORD_REQUIRED_KEY, true)
        editor.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        JodaTimeAndroid.init(this)

        setContentView(R.layout.activity_main)

        val sp = getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()

        // Language falls back to the default; a missing SIM type counts as prepaid because
        // isPostpaid needs an exact match with the postpaid constant.
        val lang = sp.getString(Constants.LANGUAGE_KEY, Constants.DEFAULT_LANGUAGE)
        val accountName = sp.getString(Constants.ACCOUNT_NAME_KEY, null)
        val mobileNumber = sp.getString(Constants.PHONE_NUMBER_KEY, null)
        val simType = sp.getString(Constants.SIM_TYPE_KEY, null)
        val favStatus = sp.getBoolean(Constants.FAV_STATUS_KEY, false)

        val isPostpaid = simType == Constants.SIM_TYPE_POSTPAID

        // To prevent immediate use of Pin Code again when back to Main Activity
        editor.putString(Constants.CURRENT_ACTIVITY_KEY, "main")
        editor.remove(Constants.APP_PASSWORD_REQUIRED_KEY)
        editor.commit()

        // The locale is applied before the tab titles are read from resources below, so the titles
        // come out in the saved language.
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val res = resources
        val config = Configuration(res.configuration)
        config.locale = locale
        res.updateConfiguration(config, res.displayMetrics)

        viewPager = findViewById(R.id.view_pager)
        val viewPagerAdapter = MainViewPagerAdapter(
            supportFragmentManager,
            isPostpaid
        )
        // The order of these calls sets each tab's position, which the icon arrays, the IS_LOAD
        // check at position 1 and the postpaid indexes 2 to 5 all depend on.
        viewPagerAdapter.addFragment(
            HomeActivity(),
            resources.getString(R.string.main_tab_home)
        )
        viewPagerAdapter.addFragment(
            ProfileActivity(),
            resources.getString(R.string.main_tab_profile)
        )
        viewPagerAdapter.addFragment(
            RefillActivity(),
            resources.getString(R.string.main_tab_refill)
        )
        viewPagerAdapter.addFragment(
            BuyDayActivity(),
            resources.getString(R.string.main_tab_buy_day)
        )
        viewPagerAdapter.addFragment(
            TransferActivity(),
            resources.getString(R.string.main_tab_transfer)
        )
        viewPagerAdapter.addFragment(
            ChangePromotionActivity(),
            resources.getString(R.string.main_tab_change_promotion)
        )
        viewPagerAdapter.addFragment(
            BuyToppingActivity(),
            resources.getString(R.string.main_tab_buy_topping)
        )
        viewPagerAdapter.addFragment(
            PromotionActivity(),
            resources.getString(R.string.main_tab_promotion)
        )
        viewPagerAdapter.addFragment(
            OtherServiceActivity(),
            resources.getString(R.string.main_tab_other_service)
        )

        // The favorites tab is inserted at index 9 only when enabled, so logout lands at 9 or 10
        // to match the 10- or 11-entry icon arrays.
        if (favStatus) {
            viewPagerAdapter.addFragment(
                FavoriteContactActivity(),
                resources.getString(R.string.main_tab_fav_number)
            )
        }
        viewPagerAdapter.addFragment(
            LogoutActivity(),
            resources.getString(R.string.main_tab_logout)
        )

        viewPager?.setPagingEnabled(false)
        viewPager?.adapter = viewPagerAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                tabPosition = position
                viewPager?.currentItem = position

                val editor = getSharedPreferences(
                    Constants.SHARED_PREF_NAME,
                    Context.MODE_PRIVATE
                ).edit()

                // Position 1 is the Profile tab; its IS_LOAD value is written with apply, which
                // saves asynchronously, while every other position writes "false" with commit.
                if (position == 1) {
                    Log.e("TAG", "Current item $position")
                    editor.putString(Constants.IS_LOAD, "true")
                    editor.apply()
                } else {
                    editor.putString(Constants.IS_LOAD, "false")
                    editor.commit()
                }
                // Seeding 0 on the first change makes Home the last place back returns to.
                if (tabBackStack.empty()) {
                    tabBackStack.push(0)
                }
                // An already visited tab is moved to the top rather than added twice. Example: [0,
                // 2, 4] with tab 2 selected becomes [0, 4, 2].
                if (tabBackStack.contains(tabPosition)) {
                    tabBackStack.removeAt(tabBackStack.indexOf(tabPosition))
                    tabBackStack.push(tabPosition)
                } else {
                    tabBackStack.push(tabPosition)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        mTabLayout = findViewById(R.id.tab_layout)
        mTabLayout?.setupWithViewPager(viewPager)

        // The range includes tabCount itself; getTabAt returns null for that index, so the
        // safe-call assignment is skipped and its right side, getTabView, is not evaluated, so the
        // lists are never indexed past their end.
        for (i in 0..mTabLayout!!.tabCount) {
            mTabLayout?.getTabAt(i)?.customView = viewPagerAdapter.getTabView(i)
        }

        // Marks the Home tab's custom view as selected so its look matches the page shown at
        // start.
        mTabLayout?.getTabAt(0)?.customView?.isSelected = true

        // The TabLayout's first child is cast to LinearLayout here and treated as the row of tab
        // views, one child per tab in adapter order.
        val vg = mTabLayout!!.getChildAt(0) as LinearLayout

        // For postpaid, tabs 2 to 5 (refill, buy day, transfer, change promotion) cannot be
        // tapped; paging is switched off above, and these four remain reachable only by setting
        // the pager's item in code.
        if (isPostpaid) {
            vg.getChildAt(2).isClickable = false
            vg.getChildAt(3).isClickable = false
            vg.getChildAt(4).isClickable = false
            vg.getChildAt(5).isClickable = false
        }
    }

    /**
     * Callable from the hosted fragments to change tab; it looks the pager up by id, and the
     * change runs through onPageSelected, so the back stack is updated as if the tab had been
     * tapped.
     */
    fun selectTab(position: Int) {
        val viewPager = findViewById<CustomViewPager>(R.id.view_pager)
        viewPager.currentItem = position
    }

    /**
     * Holds fragments and titles in two parallel lists filled only through addFragment, so an
     * index means the same tab in both.
     */
    inner class MainViewPagerAdapter(manager: FragmentManager, isPostPaid: Boolean) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()
        /**
         * The initial true is replaced in init by the constructor argument before any tab view is
         * built.
         */
        private var isPostPaid = true
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Builds one tab's custom view: title from the list and icon from the array matching the
         * SIM type and the favorites flag read again from preferences. The flag must still equal
         * the one onCreate used, or the array length will not match the tab count.
         */
        fun getTabView(position: Int): View {
            val v = LayoutInflater.from(this@MainActivity).inflate(R.layout.custom_tab, null)
            val sp = getSharedPreferences(
                Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE
            )
            val favStatus = sp.getBoolean(Constants.FAV_STATUS_KEY, false)
            val tv = v.findViewById<View>(R.id.title) as TextView
            tv.text = mFragmentTitleList[position]
            val img = v.findViewById<View>(R.id.icon) as ImageView

            if (isPostPaid) {
                if (favStatus) {
                    img.setImageResource(postpaidFavTabIcons[position])
                } else {
                    img.setImageResource(postpaidTabIcons[position])
                }

                // Greys the titles of the four postpaid tabs that onCreate makes unclickable.
                if (position in 2..5) {
                    tv.setTextColor(resources.getColor(R.color.unselectedDotColor))
                }
            } else {
                if (favStatus) {
                    img.setImageResource(prepaidFavTabIcons[position])
                } else {
                    img.setImageResource(prepaidTabIcons[position])
                }
            }
            return v
        }

        init {
            this.isPostPaid = isPostPaid
        }
    }
}
