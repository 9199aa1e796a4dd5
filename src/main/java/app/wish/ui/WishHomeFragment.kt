/*
 * Drives the wish home screen, a five-page pager with a header above it. Selecting a page swaps
 * the header's icon, image and title from three parallel arrays indexed by page position. It
 * stores that index in the view model and binds the dot strip to the page's inner ViewPager.
 * onResume restores the stored index and shows a daily dialog when the saved date differs from
 * today. Button clicks open a dialog or start activities, and the my-wish button also checks login
 * state.
 */
package app.wish.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.calendar.ui.databinding.WishHomeBinding
import app.config.base.BaseFragment
import app.ui.dialog.BlessingDialog
import app.ui.dialog.DailyWishDialog
import app.config.util.DateUtils
import app.config.util.SpUtils
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.blessing.view.MyWishActivity
import com.dratedor.xyrl.ui.blessing.view.WishPavilionActivity
import com.dratedor.xyrl.ui.blessing.view.WishWoodsActivity
import com.dratedor.xyrl.ui.blessing.viewmodel.WishViewModel
import com.dratedor.xyrl.ui.mine.view.LoginActivity
import java.util.Date

class WishHomeFragment : BaseFragment() {
    private lateinit var mBinding: WishHomeBinding
    private val viewModel: WishViewModel by viewModels()
    /**
     * iconResIds, imageResIds and titles are read at the same page position, so all three must
     * keep the same order and hold at least as many entries as getCount returns (5).
     */
    private val iconResIds = arrayOf(
        R.mipmap.wish_prosperous_forest_icon,
        R.mipmap.wish_gold_forest_icon,
        R.mipmap.wish_peach_blossom_source_icon,
        R.mipmap.wish_family_house_icon,
        R.mipmap.wish_fe_icon
    )
    private val imageResIds = arrayOf(
        R.mipmap.wish_prosperous_forest, R.mipmap.wish_gold_forest,
        R.mipmap.wish_peach_blossom_source, R.mipmap.wish_family_house,
        R.mipmap.wish_fe
    )
    private val titles =
        arrayOf("财富林", "金榜林", "桃花源", "家庭美满园", "好运谷")
    /**
     * Lazy, so requireActivity is only called on the first blessing click, when the fragment is
     * attached.
     */
    private val blessingDialog: BlessingDialog by lazy { BlessingDialog(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WishHomeBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun initViews() {
        mBinding.viewPager.apply {
            adapter =
                WishPagerAdapter(childFragmentManager)
            // With 5 pages and 4 kept on each side of the current one, no page is destroyed once
            // it has been created while swiping.
            offscreenPageLimit = 4
        }
        // Let the pager fill the space left below the top layout
        mBinding.topLayout.post {
            val layoutParams = mBinding.viewPager.layoutParams
            // Example: a 2000 px root, a 500 px top layout and density 3 give 2000 − 500 − 48 =
            // 1452 px.
            layoutParams.height =
                mBinding.root.height - mBinding.topLayout.height -
                    (16 * resources.displayMetrics.density).toInt()
            mBinding.viewPager.layoutParams = layoutParams
        }
        // Hidden here, so the my-wish branch below only runs if the button is made visible
        // elsewhere.
        mBinding.myWishButton.visibility = View.GONE
    }

    override fun onViewClick(v: View) {
        when (v) {
            mBinding.blessingEntry -> blessingDialog.show()
            mBinding.pavilionButton -> startActivity(
                Intent(
                    requireActivity(),
                    WishPavilionActivity::class.java
                )
            )
            mBinding.woodsButton -> WishWoodsActivity.start(requireActivity(), false)
            // Logged-in users go straight to their wishes, and anyone else is sent to login first.
            mBinding.myWishButton -> if (SpUtils.isLoggedIn) {
                startActivity(
                    Intent(
                        requireActivity(),
                        MyWishActivity::class.java
                    )
                )
            } else {
                LoginActivity.start(requireActivity())
            }
        }
    }

    override fun setListeners() {
        mBinding.blessingEntry.setOnClickListener(this)
        mBinding.pavilionButton.setOnClickListener(this)
        mBinding.woodsButton.setOnClickListener(this)
        mBinding.myWishButton.setOnClickListener(this)
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Kept in the view model so onResume can restore the same page and header after
                // the view is rebuilt.
                viewModel.currentIndex = position
                mBinding.apply {
                    iconView.setImageResource(iconResIds[position])
                    imageView.setImageResource(imageResIds[position])
                    titleView.text = titles[position]
                    // The current page's child is cast to ViewPager and handed to the dot strip,
                    // so each page must have a ViewPager as its root view.
                    // The lookup waits for the pager's layout: before it, no page view is attached.
                    mBinding.viewPager.post { dotStrip.setUpWithViewPager(mBinding.viewPager.getChildAt(mBinding.viewPager.currentItem) as ViewPager) }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // The daily wish dialog is shown at most once per day
        val today = DateUtils.format(Date())
        val lastSayDate = SpUtils.prefs.getString("stimulate_wish", "")!!
        if (today != lastSayDate) {
            DailyWishDialog(requireActivity()).show()
            // The date is saved only after the dialog is shown, so a later resume on the same day
            // skips it.
            SpUtils.prefs.edit().putString("stimulate_wish", today).apply()
        }
        viewModel.currentIndex.let {
            mBinding.apply {
                iconView.setImageResource(iconResIds[it])
                imageView.setImageResource(imageResIds[it])
                titleView.text = titles[it]
                // Setting the item to a different page also fires onPageSelected, which repeats
                // the header update.
                viewPager.currentItem = it
                // Unlike onPageSelected, this uses the stored index itself as the child index.
                viewPager.post { dotStrip.setUpWithViewPager(mBinding.viewPager.getChildAt(it) as ViewPager) }
            }
        }
    }

    override fun onLoad() {
    }

    override fun onUnload() {
    }

    private class WishPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return 5
        }

        /**
         * A page fragment is built only when the manager has none for that position, and every
         * position gets the same argument-free WishPageFragment.
         */
        override fun getItem(position: Int): Fragment {
            return WishPageFragment()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
