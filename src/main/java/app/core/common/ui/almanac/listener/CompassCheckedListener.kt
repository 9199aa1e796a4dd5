/*
 * Each choice reads all three directions from the screen, updates the bound views and redraws the
 * compass; the cai shen case is left to the screen itself.
 */
package app.core.common.ui.almanac.listener

import android.view.View
import android.widget.RadioGroup
import com.dratedor.xyrl.R
import com.dratedor.xyrl.ui.almanac.view.SensorDetailActivity

/**
 * Switches the compass between cai shen, fu shen and xi shen: the chosen god's indicator, its
 * direction text and its highlighted icon on the compass.
 */
class CompassCheckedListener(private val activity: SensorDetailActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val binding = activity.mBinding
        // Each compass setter gets all three directions, whichever god is chosen.
        val (caishen, fushen, xishen) = Triple(activity.caishen, activity.fushen, activity.xishen)
        when (checkedId) {
            R.id.fushen_button -> {
                show(binding.fushenIndicator, "福神", fushen)
                binding.compassView.setFushenBitmap(caishen, fushen, xishen)
            }
            R.id.xishen_button -> {
                show(binding.xishenIndicator, "喜神", xishen)
                binding.compassView.setXishenBitmap(caishen, fushen, xishen)
            }
            else -> activity.refreshCompass()
        }
    }

    private fun show(indicator: View, god: String, direction: String) {
        val binding = activity.mBinding
        // Exactly one indicator stays visible; the others become INVISIBLE, so they keep their
        // space in the layout.
        for (view in arrayOf(binding.caishenIndicator, binding.fushenIndicator, binding.xishenIndicator)) {
            view.visibility = if (view === indicator) View.VISIBLE else View.INVISIBLE
        }
        binding.directionText.text = "今天的${god}方位在  $direction"
    }
}
