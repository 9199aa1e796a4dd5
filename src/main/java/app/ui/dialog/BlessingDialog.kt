package app.ui.dialog

import android.app.Activity
import com.dratedor.xyrl.R

/**
 * The wish tab's blessing, opened from its blessing entry.
 */
class BlessingDialog(activity: Activity) : ImageDialog(activity, R.mipmap.wish_tree_blessing)
