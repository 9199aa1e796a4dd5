/*
 * Shows a compass screen whose dial follows the device orientation sensor and whose markers come
 * from three direction strings passed in the launching intent. initView inflates the binding, gets
 * the SensorManager and builds the listener. initData then reads the extras and pushes them into
 * compassView, and initListener wires the back button and the radio group. The listener is
 * registered in onResume and unregistered in onPause, so readings arrive only while the screen is
 * in the foreground.
 */
package com.dratedor.xyrl.ui.almanac.view

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View

import app.core.common.ui.almanac.listener.CompassCheckedListener
import app.config.callback.BackClickListener

import app.config.base.BaseActivity
import app.calendar.ui.databinding.SensorDetailBinding

import com.dratedor.xyrl.R

class SensorDetailActivity : BaseActivity() {
    companion object {
        /**
         * Index into SensorEvent.values that is read on every reading.
         */
        const val DEFAULT_ORIENTATION = 0
    }


    lateinit var mBinding: SensorDetailBinding
    private lateinit var mSensorManager: SensorManager
    private lateinit var mSensorEventListener: SensorEventListener

    /**
     * These hold the intent extras and stay empty when an extra is absent; refreshCompass reads
     * them, so it must run after initData fills them.
     */
    var caishen: String = ""
    var fushen: String = ""
    var xishen: String = ""

    override fun processClick(v: View) {
    }

    override fun initView() {
        mBinding = SensorDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mSensorManager = this.getSystemService(SENSOR_SERVICE) as SensorManager

        // This only builds the listener; registration happens in onResume, which needs the
        // lateinit listener to be set by then or the access throws.
        sensorListenerSetup()
    }

    private fun sensorListenerSetup() {
        // The first orientation value is the azimuth that drives the compass
        mSensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                event?.let {
                    var value = event.values[DEFAULT_ORIENTATION]
                    mBinding.compassView.setVal(value)
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
            }
        }
    }


    override fun initData() {
        mBinding.titleBar.titleText.text = "财喜罗盘"
        // A missing extra becomes an empty string rather than null, so the compass setters and the
        // direction text never receive null.
        caishen = intent.getStringExtra("caishen") ?: ""
        fushen = intent.getStringExtra("fushen") ?: ""
        xishen = intent.getStringExtra("xishen") ?: ""
        // This must follow the three reads above, because refreshCompass uses caishen, fushen and
        // xishen for both the text and the bitmap.
        refreshCompass()
        mBinding.compassView.setCaishen(caishen)
        mBinding.compassView.setFushen(fushen)
        mBinding.compassView.setXishen(xishen)
    }

    override fun initListener() {
        mBinding.titleBar.backButton.setOnClickListener(BackClickListener(this))
        mBinding.radioGroup.setOnCheckedChangeListener(CompassCheckedListener(this))
    }

    override fun releaseResources() {
    }

    fun refreshCompass() {
        // Each call resets the indicators so that only the caishen one shows.
        mBinding.caishenIndicator.visibility = View.VISIBLE
        mBinding.fushenIndicator.visibility = View.INVISIBLE
        mBinding.xishenIndicator.visibility = View.INVISIBLE

        mBinding.directionText.text = "今天的财神方位在  $caishen"
        mBinding.tipText.text = resources.getString(R.string.tip_use_compass)
        mBinding.compassView.setCaishenBitmap(caishen, fushen, xishen)
    }


    override fun onPause() {
        super.onPause()
        //注销监听器
        mSensorManager.unregisterListener(mSensorEventListener)
    }

    override fun onResume() {
        super.onResume()
        //注册监听器
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL)
    }
}
