package app.bluetooth3

import airpods.scanner.AirPodsScanCallback
import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.core.os.bundleOf
import app.data.repository.WidgetRepository
import app.enums.AnalyticsEvents
import app.util7.AppHelper
import app.ui.binding.BatteryVolumeBinding
import app.widget.dao.BluetoothAnimationDao
import app.widget.data.BluetoothAnimationDbData
import app.widget.lifecycle.WidgetServiceCallback
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.BluetoothHeadsetBroadcast
import com.bradalor.birth.R
import com.bumptech.glide.Glide
import io.belvinor.android.box.main.AgreementActivity
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import java.io.File
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The headset popup ("BluetoothHeadsetUpdater" in the logs). A headset that connects is looked up
 * in the BluetoothAnimationDbData table by address; a known device with its popup enabled gets
 * ACTION_BLUETOOTH_HEADSET_CONNECTED, which shows the overlay window with the device's material
 * (image, gif or video), battery levels and volume. An unknown device gets
 * ACTION_BLUETOOTH_HEADSET_NEW_DEVICE_CONNECTED, which offers pairing. The window closes after the
 * stored dismiss delay, on disconnect, or on ACTION_BLUETOOTH_HEADSET_DISMISS.
 */
class BluetoothHeadsetAlertManager : WidgetServiceCallback {

    /** Root of the shown popup window, null while no popup is shown. */
    @JvmField
    var alertLayout: View? = null

    /** Battery level that arrived before the popup was shown (0..100, or -1). */
    @JvmField
    var pendingBattery: Int = -1

    /** Volume that arrived before the popup was shown, or -1. */
    @JvmField
    var pendingVolume: Int = -1

    /** The bl_hs_source of the connected broadcast being shown. */
    @JvmField
    var pendingSource: String? = null

    /** The pending auto-dismiss job of the shown popup. */
    @JvmField
    var job: Job? = null

    @JvmField
    val scope: CoroutineScope = MainScope()

    private var binding: BatteryVolumeBinding? = null
    private var windowManager: WindowManager? = null
    private var audioPlayer: MediaPlayer? = null
    private var scanCallback: AirPodsScanCallback? = null

    /** The headset connected last, cleared when it disconnects. */
    private var currentDevice: Bluetooth? = null

    override fun isRunning(): Boolean =
        AppSettings.getSetting(false, "key_bluetooth_headset_enable") as Boolean

    override fun onCreate(service: Service) {
    }

    override fun onDestroy(service: Service) {
        releaseAudioAndWindow(service)
    }

    override fun handleIntent(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothDevice.ACTION_ACL_CONNECTED -> onDeviceConnected(context, intent)
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                Log.d(TAG, BluetoothLogMessage(10).invoke().toString())
                val device = deviceOf(intent)
                if (device == null || device.address == currentDevice?.address) {
                    currentDevice = null
                    pendingBattery = -1
                    AppSettings.setBluetoothConnected(false)
                    stopScan(context)
                    releaseAudioAndWindow(context)
                }
            }
            "io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_CONNECTED" -> showAlert(context, intent)
            "io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_NEW_DEVICE_CONNECTED" ->
                showNewDevice(context, intent.getStringExtra("bl_hs_address") ?: return)
            "io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_BATTERY_CHANGED" -> {
                val left = intent.getIntExtra("bl_hs_battery_left", -1)
                val right = intent.getIntExtra("bl_hs_battery_right", -1)
                val case = intent.getIntExtra("bl_hs_battery_case", -1)
                val battery = intent.getIntExtra("bl_hs_battery", -1)
                pendingBattery = if (battery >= 0) battery else maxOf(left, right)
                binding?.let { showBattery(it, battery, left, right) }
                Log.d(TAG, BluetoothUpdaterLog(this, 0).invoke().toString() + " case=$case")
            }
            "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED" -> {
                val level = intent.getIntExtra("android.bluetooth.device.extra.BATTERY_LEVEL", -1)
                val device = deviceOf(intent)
                if (level >= 0 && device != null && device.address == currentDevice?.address) {
                    pendingBattery = level
                    binding?.let { showBattery(it, level, -1, -1) }
                }
            }
            "android.media.VOLUME_CHANGED_ACTION" -> {
                Log.d(TAG, BluetoothLogMessage(1).invoke().toString())
                pendingVolume = volumePercent(context)
                Log.d(TAG, BluetoothUpdaterLog(this, 1).invoke().toString())
                binding?.let { showVolume(it, pendingVolume) }
            }
            "io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_DISMISS" -> releaseAudioAndWindow(context)
        }
    }

    private fun deviceOf(intent: Intent): BluetoothDevice? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        }

    /**
     * A connected headset: known devices with the popup enabled get the connected broadcast, with
     * a 15 s AirPods scan for battery levels in enhanced mode; unknown devices get the new-device
     * broadcast unless the user chose "never popup" for that address.
     */
    @SuppressLint("MissingPermission")
    private fun onDeviceConnected(context: Context, intent: Intent) {
        Log.d(TAG, BluetoothLogMessage(5).invoke().toString())
        val device = deviceOf(intent) ?: return
        val name = runCatching { device.name }.getOrNull() ?: ""
        currentDevice = Bluetooth(device.address, name)
        AppSettings.setBluetoothConnected(true)
        if (!AppSettings.isBluetoothHeadsetActive()) return
        Log.d(TAG, BluetoothLogMessage(6).invoke().toString())
        val data = bluetoothAnimationDao().findByAddress(device.address)
        if (data == null) {
            if (!(AppSettings.getSetting(false, device.address) as Boolean)) {
                context.sendBroadcast(
                    Intent().setAction("io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_NEW_DEVICE_CONNECTED")
                        .putExtra("bl_hs_address", device.address)
                        .setPackage(context.packageName)
                        .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                )
            }
            return
        }
        Log.d(TAG, ConnectedAnimationLog(data, 0).invoke().toString())
        Log.d(TAG, ConnectedAnimationLog(data, 1).invoke().toString())
        if (!data.popupEnable) {
            Log.d(TAG, BluetoothLogMessage(12).invoke().toString())
            return
        }
        val volume = volumePercent(context)
        if (data.isEnhancedModeEnable) {
            Log.d(TAG, BluetoothLogMessage(7).invoke().toString())
            startScan(context, device.address, data.windowType, volume)
        }
        Log.d(TAG, BluetoothLogMessage(8).invoke().toString())
        BluetoothHeadsetBroadcast(
            pendingBattery, -1, -1, -1, volume, data.dismissDelay, context, data.videoPath,
            data.customDeviceName.ifEmpty { data.deviceName }, data.address, data.windowType,
            data.imagePath, data.audioPath, data.theme, "connected", false
        ).invoke()
    }

    @SuppressLint("MissingPermission")
    private fun startScan(context: Context, address: String, windowType: String, volume: Int) {
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager? ?: return
        val scanner = manager.adapter?.bluetoothLeScanner ?: return
        stopScan(context)
        val stopJob = Ref.ObjectRef<Job?>()
        val callback = AirPodsScanCallback(scanner, BatteryBroadcastCallback(stopJob, address, context, windowType, volume))
        scanCallback = callback
        runCatching { scanner.startScan(callback) }
        stopJob.element = scope.launch { StopScanJob(scanner, callback).run() }
    }

    @SuppressLint("MissingPermission")
    private fun stopScan(context: Context) {
        val callback = scanCallback ?: return
        scanCallback = null
        val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager? ?: return
        runCatching { manager.adapter?.bluetoothLeScanner?.stopScan(callback) }
    }

    private fun volumePercent(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        return if (max > 0) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max else -1
    }

    /** Shows the popup the connected broadcast describes, replacing any popup already shown. */
    private fun showAlert(context: Context, intent: Intent) {
        if (!Settings.canDrawOverlays(context)) {
            Log.d(TAG, BluetoothLogMessage(12).invoke().toString())
            return
        }
        releaseAudioAndWindow(context)
        pendingSource = intent.getStringExtra("bl_hs_source")
        val windowType = intent.getStringExtra("bl_hs_window_type") ?: "window_type_image"
        val address = intent.getStringExtra("bl_hs_address") ?: ""
        val binding = inflate(context)
        binding.tvTitle.text = intent.getStringExtra("title") ?: ""
        when (windowType) {
            "window_type_video" -> {
                Log.d(TAG, BluetoothLogMessage(3).invoke().toString())
                showVideo(binding, context, intent.getStringExtra("video_path") ?: "")
            }
            else -> {
                Log.d(TAG, BluetoothLogMessage(2).invoke().toString())
                val imagePath = intent.getStringExtra("image_path") ?: ""
                Glide.with(context).load(imagePath)
                    .listener(ImageLoadListener(imagePath, binding))
                    .into(binding.ivImage)
            }
        }
        val battery = intent.getIntExtra("bl_hs_battery", pendingBattery)
        showBattery(
            binding, battery,
            intent.getIntExtra("bl_hs_battery_left", -1),
            intent.getIntExtra("bl_hs_battery_right", -1)
        )
        val volume = intent.getIntExtra("bl_hs_volume", pendingVolume)
        showVolume(binding, volume)
        playAudio(intent.getStringExtra("audio_path") ?: "")
        binding.btnCancel.setOnClickListener(DismissClickListener(this, context, 0))
        binding.btnOk.setOnClickListener(DismissClickListener(this, context, 0))
        binding.btnUse.setOnClickListener(DismissClickListener(this, context, 2))
        binding.btnDetail.setOnClickListener(CardClickListener(this, address, context, 2))
        addWindow(context, binding)
        val forPreview = intent.getBooleanExtra("bl_hs_for_preview", false)
        val delay = intent.getIntExtra("bl_hs_dismiss_delay", 10)
        job = scope.launch {
            if (forPreview) EarPopDelayTask(this@BluetoothHeadsetAlertManager, context).execute()
            else EarPopTimedTask(delay, this@BluetoothHeadsetAlertManager, context).execute()
        }
    }

    /** Offers to pair a headset that has no popup yet: "配对" opens pairing, "不再弹窗" mutes it. */
    private fun showNewDevice(context: Context, address: String) {
        if (!Settings.canDrawOverlays(context)) return
        releaseAudioAndWindow(context)
        val binding = inflate(context)
        binding.tvTitle.text = currentDevice?.takeIf { it.address == address }?.name ?: address
        binding.layBattery.visibility = View.GONE
        binding.layVolume.visibility = View.GONE
        binding.btnOk.text = "配对"
        binding.btnOk.setOnClickListener(CardClickListener(this, context, address))
        binding.btnCancel.text = "不再弹窗"
        binding.btnCancel.setOnClickListener(CardClickListener(address, this, context))
        binding.btnDetail.visibility = View.GONE
        binding.btnUse.visibility = View.GONE
        AnalyticsEvents.trackPopupWindowView("", "耳机连接", null, id = address)
        addWindow(context, binding)
        job = scope.launch { EarPopDelayTask(this@BluetoothHeadsetAlertManager, context).execute() }
    }

    private fun inflate(context: Context): BatteryVolumeBinding {
        val binding = BatteryVolumeBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.layout_alert_window_bluetooth_headset, null, false)
        )
        binding.ivError.visibility = View.GONE
        this.binding = binding
        return binding
    }

    private fun showVideo(binding: BatteryVolumeBinding, context: Context, videoPath: String) {
        binding.ivImage.visibility = View.GONE
        val videoView = VideoView(context)
        binding.layContainer.addView(
            videoView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        videoView.setVideoURI(Uri.fromFile(File(videoPath)))
        videoView.setOnPreparedListener {
            it.isLooping = true
            it.setVolume(0f, 0f)
        }
        videoView.setOnErrorListener { _, _, _ ->
            binding.ivError.visibility = View.VISIBLE
            binding.tvTitle.text = "糟糕，本地文件出了点问题"
            true
        }
        videoView.start()
    }

    private fun showBattery(binding: BatteryVolumeBinding, battery: Int, left: Int, right: Int) {
        if (left >= 0 || right >= 0) {
            binding.groupTotalBattery.visibility = View.GONE
            binding.groupSingleBattery.visibility = View.VISIBLE
            binding.progressBatteryLeft.progress = maxOf(left, 0)
            binding.tvBatteryLeft.text = if (left >= 0) "$left%" else "--"
            binding.progressBatteryRight.progress = maxOf(right, 0)
            binding.tvBatteryRight.text = if (right >= 0) "$right%" else "--"
        } else {
            binding.groupSingleBattery.visibility = View.GONE
            binding.groupTotalBattery.visibility = View.VISIBLE
            binding.progressBattery.progress = maxOf(battery, 0)
            binding.tvBattery.text = if (battery >= 0) "$battery%" else "--"
        }
    }

    private fun showVolume(binding: BatteryVolumeBinding, volume: Int) {
        if (volume < 0) {
            binding.layVolume.visibility = View.GONE
            return
        }
        binding.layVolume.visibility = View.VISIBLE
        binding.progressVolume.progress = volume
        binding.tvVolume.text = "$volume%"
    }

    private fun playAudio(audioPath: String) {
        if (audioPath.isEmpty() || !File(audioPath).exists()) return
        val player = MediaPlayer()
        audioPlayer = runCatching {
            player.apply {
                setDataSource(audioPath)
                setOnCompletionListener { Log.d(TAG, BluetoothLogMessage(18).invoke().toString()) }
                prepare()
                start()
            }
        }.onFailure {
            player.release()
            Log.w(TAG, it)
        }.getOrNull()
    }

    private fun addWindow(context: Context, binding: BatteryVolumeBinding) {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.BOTTOM
        manager.addView(binding.root, params)
        windowManager = manager
        alertLayout = binding.root
        lastWindowType = javaClass.simpleName
        AnalyticsEvents.trackPopupWindowView("", "耳机弹窗", null)
    }

    /** Stops the popup's audio and removes its window; safe to call when nothing is shown. */
    fun releaseAudioAndWindow(context: Context) {
        job?.cancel(null)
        job = null
        audioPlayer?.let {
            runCatching { it.stop() }
            it.release()
        }
        audioPlayer = null
        val layout = alertLayout
        if (layout != null) {
            runCatching { windowManager?.removeView(layout) }
        }
        alertLayout = null
        binding = null
        windowManager = null
        if (lastWindowType == javaClass.simpleName) lastWindowType = null
    }

    /** Closes the popup and opens the app's bluetooth tab on the device with [address]. */
    fun openBluetoothMainPage(context: Context, address: String) {
        releaseAudioAndWindow(context)
        AppUtils.startPage(
            context,
            AgreementActivity::class,
            bundleOf("home_main_tab_type" to "home_main_tab_type_bluetooth", "bl_hs_address" to address)
        )
    }

    /**
     * Downloads the gif at [animationUrl] and applies it to the connected headset (or saves it as
     * the default material), named [animationDisplayId].
     */
    suspend fun applyGif(animationUrl: String, animationPreviewUrl: String, animationDisplayId: String, context: Context) {
        val url = animationUrl.ifEmpty { animationPreviewUrl }
        val file = withContext(Dispatchers.IO) {
            val suffix = url.substringAfterLast('/').let { if ('.' in it) it.substring(it.lastIndexOf('.')) else "" }
            val target = File(context.cacheDir, "earpop_" + url.hashCode() + suffix)
            if (!target.exists()) {
                val tmp = File(target.path + ".tmp")
                URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(target)
            }
            target
        }
        GifEarPopTask(file.absolutePath, "", animationDisplayId, this, context).execute()
    }

    companion object {
        private const val TAG = "BluetoothHeadsetUpdater"

        /** Simple name of the window class the popup was shown in last, null once it is closed. */
        @JvmStatic
        var lastWindowType: String? = null

        @JvmStatic
        fun getCurrentBluetoothDevice(manager: BluetoothHeadsetAlertManager): Bluetooth? = manager.currentDevice

        /** Pairing a popup material is a VIP feature. */
        @JvmStatic
        fun canPairBluetoothNow(): Boolean = AppHelper.currentUser?.isVip == true

        @JvmStatic
        fun onPairClick(itemId: String) {
            AnalyticsEvents.trackPopupWindowClick("", "配对", pageTracker = null, id = itemId)
        }

        @JvmStatic
        fun onDetailClick(itemId: String) {
            AnalyticsEvents.trackPopupWindowClick("", "详情", pageTracker = null, id = itemId)
        }

        private fun bluetoothAnimationDao(): BluetoothAnimationDao =
            WidgetRepository.getInstance().db.bluetoothAnimationDao() as BluetoothAnimationDao
    }
}
