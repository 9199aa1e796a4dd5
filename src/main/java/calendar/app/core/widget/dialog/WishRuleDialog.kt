package calendar.app.core.widget.dialog

import android.app.Activity
import app.ui.dialog.ImageDialog
import com.dratedor.xyrl.R

/**
 * The wish pavilion's rules.
 */
class WishRuleDialog(activity: Activity) : ImageDialog(activity, R.mipmap.bg_wish_pavilion_desc)
