package app.config.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of every tab: onViewCreated calls initViews, initData, setListeners and observeViewModel in
 * that order; clicks go to onViewClick; onResume and onPause call onLoad and onUnload.
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {

    /**
     * Views exist by now, so initViews runs first; initData, setListeners and observeViewModel
     * follow it in a fixed order that subclasses can rely on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        setListeners()
        observeViewModel()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun setListeners() {}

    open fun observeViewModel() {}

    /**
     * Every click this fragment gets as the View.OnClickListener ends here.
     */
    abstract fun onViewClick(v: View)

    open fun onLoad() {}

    open fun onUnload() {}

    /**
     * Throws IllegalStateException when the fragment is not attached.
     */
    fun hostActivity(): FragmentActivity = requireActivity()

    override fun onClick(v: View) {
        onViewClick(v)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so onLoad must tolerate repeats.
        onLoad()
    }

    override fun onPause() {
        super.onPause()
        onUnload()
    }
}
