package com.elvania.easymobile

import android.content.SharedPreferences
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.elvania.easymobile.helpers.PhoneNumberHelper
import com.elvania.easymobile.models.v1.PhoneNumberData

import kotlin.jvm.internal.Ref

/**
 * The view Ref is read at each invoke, so the listener uses whatever View its element holds at
 * that moment.
 */
class HomeActivityProfileDetailClickListener(private val view: Ref.ObjectRef<View>,
                                             private val activity: HomeActivity,
                                             private val language: String?,
                                             private val userId: Int?,
                                             private val settings: SharedPreferences?)
    : Function1<PhoneNumberData, Unit> {

    override fun invoke(phoneNumberData: PhoneNumberData) {
        val profileDetailActivityFragment = HomeProfileDetailActivity()

        val mainLinearLayout = view.element.findViewById<View>(R.id.main_content_frame) as LinearLayout

        val fragmentManager = activity.childFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.replace(R.id.content_frame, profileDetailActivityFragment, "home_profile_detail")
        ft.commit()

        val inflater = activity.layoutInflater
        val linearLayout = view.element.findViewById<View>(R.id.content_frame) as LinearLayout
        // The frame is cleared so that repeated taps do not stack layouts. Inflating with a
        // non-null parent attaches the layout and returns the parent, so profileDetailView is that
        // same frame.
        linearLayout.removeAllViewsInLayout()
        val profileDetailView = inflater.inflate(R.layout.activity_home_profile_detail, linearLayout)

        val phoneTypeImageView = profileDetailView.findViewById<ImageView>(R.id.phone_type_image_view)
        val phoneNumberTextView = profileDetailView.findViewById<TextView>(R.id.phone_number_text_view)
        val mainPhoneNumberSwitch = profileDetailView.findViewById<Switch>(R.id.main_phone_number_switch)
        val enableNumberSwitch = profileDetailView.findViewById<Switch>(R.id.enable_number_switch)
        try {

            phoneNumberTextView.text = PhoneNumberHelper.toString(phoneNumberData.PhoneNumber)

            // Example: "M" checks the main switch and shows the active icon, and "A" leaves it
            // unchecked with the active icon. Any other value, null included, shows the inactive
            // icon.
            if (phoneNumberData.Status == "M")
            {
                mainPhoneNumberSwitch.isChecked = true
                phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_active)
            } else {
                mainPhoneNumberSwitch.isChecked = false
                if (phoneNumberData.Status == "A")
                    phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_active)
                else
                    phoneTypeImageView.setBackgroundResource(R.drawable.ic_phone_inactive)
            }

            // The listener is attached after isChecked is set, so the initial state sends no
            // status change. These !! checks run later in the callback, outside the try, and throw
            // there if a value is null.
            mainPhoneNumberSwitch.setOnCheckedChangeListener { _, isChecked ->
                activity.setStatusPhoneNumber(
                    phoneNumberData.CitizenId!!,
                    phoneNumberData.PhoneNumber!!,
                    if (isChecked) "M" else "A",
                    language!!,
                    userId!!
                )
            }
            // The detail view is toggled before the new status is sent: "A" when enabled, "I" when
            // disabled.
            enableNumberSwitch.setOnCheckedChangeListener { _, isChecked ->
                activity.enableDetailView(isChecked, profileDetailView)
                activity.setStatusPhoneNumber(
                    phoneNumberData.CitizenId!!,
                    phoneNumberData.PhoneNumber!!,
                    if (isChecked) "A" else "I",
                    language!!,
                    userId!!
                )
            }

            // Only M or A enables the detail view. I, null or any other code leaves it disabled.
            var isDetailEnabled = false
            if (phoneNumberData.Status == "M" || phoneNumberData.Status == "A") {
                isDetailEnabled = true
            }
            activity.enableDetailView(isDetailEnabled, profileDetailView)

            val disableIcon = profileDetailView.findViewById<TextView>(R.id.disable_number_text)
            disableIcon.setOnClickListener {
                // performClick toggles the switch, so its listener runs just as it would for a
                // direct tap.
                enableNumberSwitch.performClick()
            }

            // Remembers the selected number and its SIM type, then switches to the second tab
            val viewRow = profileDetailView.findViewById<LinearLayout>(R.id.view_row)
            viewRow.setOnClickListener {
                val editor = settings?.edit()
                editor?.putString(Constants.PHONE_NUMBER_KEY, phoneNumberData.PhoneNumber)
                // If neither flag is true, the SIM type key keeps its earlier value. A null flag
                // throws here. commit writes synchronously.
                if (phoneNumberData.SimPrepaid!!) {
                    editor?.putString(Constants.SIM_TYPE_KEY, "prepaid")
                } else if (phoneNumberData.SimPostpaid!!) {
                    editor?.putString(Constants.SIM_TYPE_KEY, "postpaid")
                }
                editor?.commit()

                val mainActivity = activity.activity as MainActivity
                mainActivity.selectTab(1)
            }
        } catch (e: Exception) {
        }

        val goBackButton = profileDetailView.findViewById<ImageButton>(R.id.imgGoBack)
        goBackButton.setOnClickListener {
            // The replace above was committed without addToBackStack, so the fragment is also
            // removed explicitly.
            fragmentManager.popBackStack()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(profileDetailActivityFragment)
            fragmentTransaction.commit()
            mainLinearLayout.visibility = View.VISIBLE
            // This fires the profile layout's own click handler, if that layout is not null.
            activity.userProfileLinearLayout?.performClick()
        }

        // The main layout is hidden only after everything else succeeds, so it stays visible if an
        // earlier lookup or cast throws.
        mainLinearLayout.visibility = View.GONE
    }
}
