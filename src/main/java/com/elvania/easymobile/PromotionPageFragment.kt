/*
 * Shows one promotion image in a page and, if a link was supplied, opens that link in a browser
 * when the image is tapped. newInstance stores the image URL and link in the fragment's arguments.
 * onCreate reads them back into fields, and onCreateView loads the image and adds the click
 * handler. Because the values travel in the arguments Bundle, they are read back again when the
 * system recreates the fragment, and fragments built without newInstance get null for both.
 */
package com.elvania.easymobile

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class PromotionPageFragment : Fragment() {
    /**
     * Both fields are set only in onCreate, from the arguments, and stay null when a key is
     * missing.
     */
    private var mImageUrl : String? = null
    private  var link : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImageUrl = arguments?.getString(ARG_PAGE)
        link = arguments?.getString(ARG_PAGE_2)
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(
            R.layout.activity_promotion_fragment_page, container, false)
        // The layout must contain an ImageView with id imageView, or this cast fails.
        val imageView = rootView.findViewById<View>(R.id.imageView) as ImageView

        try{
            // Unlike the adapter, only a placeholder is set, so a failed load keeps showing the
            // loading drawable.
            val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()

            Glide.with(requireActivity())
                .load(mImageUrl)
                .apply(options)
                .into(imageView)
        } catch (e: Exception){

        }

        // An empty link is treated like a null one, so the image stays non-clickable.
        if(!link.isNullOrEmpty()){
            imageView.isClickable = true
            imageView.setOnClickListener(View.OnClickListener {
                // Prefer Chrome, fall back to any browser
                try {
                    // The Intent names one fixed browser component. If that component is not
                    // installed, startActivity throws ActivityNotFoundException and the catch
                    // block sends a plain ACTION_VIEW Intent instead.
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.component =
                        ComponentName.unflattenFromString("com.android.chrome/com.android.chrome.Main")
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.data = Uri.parse(link)
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    startActivity(intent)
                }
            })

        }

        return rootView

    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate; renaming one on only one side loses
         * the value.
         */
        val ARG_PAGE = "ARG_PAGE"
        val ARG_PAGE_2 = "ARG_PAGE_2"

        /**
         * Builds the fragment with its arguments already set, before the system calls onCreate;
         * link may be null, giving a page with no tap action.
         */
        fun newInstance(imageUrl: String, link : String?): PromotionPageFragment {
            return PromotionPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAGE, imageUrl)
                    putString(ARG_PAGE_2, link)
                }
            }
        }
    }
}
