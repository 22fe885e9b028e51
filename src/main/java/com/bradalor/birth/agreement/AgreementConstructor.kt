/*
 * Gates app startup on acceptance of a terms-and-privacy agreement, then initializes push,
 * analytics and device identity. construct inflates and wires the dialog view. It then either
 * shows the view as a non-cancelable dialog or, when the stored flag says the user already agreed,
 * goes straight to lazyInit. Accepting runs lazyInit, dismisses the dialog and persists the flag;
 * declining or closing finishes the host activity. lazyInit configures the push SDK handlers,
 * queues two startup requests through appSetup, installs tracking and logging, and then derives
 * the device id used as the logging user.
 */
package com.bradalor.birth.agreement

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.android.volley.Response
import com.bradalor.birth.MainActivity_
import com.bradalor.birth.R
import com.bradalor.birth.WebActivity_
import com.bradalor.birth.api.AppClientManager
import com.bradalor.birth.api.help.GsonHelper
import com.bradalor.birth.app.AppApplication_
import com.bradalor.birth.manager.NotificationViewUtils
import com.bradalor.birth.model.UserId
import com.bradalor.birth.preferences.MyPref_
import com.bradalor.birth.user.CBUserManager
import com.bradalor.birth.user.UserDevice
import io.belvinor.android.looker.AndroidUtil
import com.bradalor.birth.utils.LookerUtil
import com.bradalor.birth.utils.TrackingUtil
import com.bradalor.birth.utils.ViewDecorator
import com.google.protobuf.MessageLite
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.birth.proto.Event
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.UmengRegistrar
import com.umeng.message.entity.UMessage
import io.belvinor.android.looker.Looker
import io.belvinor.android.widget.slicetext.SliceTextView
import io.belvinor.android.widget.slicetext.ext.setSlices
import org.androidannotations.api.builder.PostActivityStarter
import java.util.HashMap

/**
 * Suppresses the lint warning about ignoring the Disposable that each clicks().subscribe() call in
 * setListener returns.
 */
@SuppressLint("CheckResult")
class AgreementConstructor(private val activity: AppCompatActivity, private val pref: MyPref_) {
	/**
	 * Null until the dialog is shown, so the dismiss through ?. does nothing when construct took
	 * the already-agreed path.
	 */
	private var dialog: Dialog? = null

	// Shows the agreement dialog until the user has accepted it; afterwards initializes directly.
	fun construct() {
		val view = activity.layoutInflater.inflate(R.layout.dlg_agreement, null)
		setupView(view)
		setListener(view)
		// A missing preference reads as false, so the dialog is shown until the flag has been
		// stored as true.
		if (!pref.agreedProtocol.getOr(false)) {
			// Non-cancelable so back presses and outside taps cannot skip the choice; the
			// transparent window background lets the 12dp rounded white background applied in
			// setupView show through.
			dialog = AlertDialog.Builder(activity)
				.setView(view)
				.setCancelable(false)
				.show()
				.apply { window?.setBackgroundDrawableResource(android.R.color.transparent) }
		} else {
			lazyInit(activity)
		}
	}

	private fun setupView(view: View) {
		ViewDecorator.roundWithInt(Color.WHITE)
			.radiusDp(12f)
			.into(view)
		val stvProtocol = view.findViewById<SliceTextView>(R.id.stvProtocol)
		with(stvProtocol) {
			// Builds the text from plain and colored slices; only the two colored slices take a
			// click, and each opens its URL in WebActivity_ through start.
			setSlices {
				add("欢迎使用生辰！生辰的产品及服务由Example Inc.为您提供。在您使用生辰前，我们想向您说明生辰的服务条款与隐私政策内容，请您仔细阅读并作出适当的选择：\n1. ")
				addColorRes(
					"《生辰软件许可及服务协议》",
					com.bradalor.birth.R.color.dark_grayish_blue
				) {
					start("https://legal.example/生辰软件许可及服务协议/")
				}
				add("的主要内容包括：\n协议适用范围、服务内容及形式、软件使用及许可、终端责任安全、用户权利与义务、用户行为规范、知识产权声明、用户信息保护等。\n2. 关于")

				addColorRes(
					"《生辰隐私政策》",
					com.bradalor.birth.R.color.dark_grayish_blue
				) {
					start("https://legal.example/生辰隐私政策/")
				}
				add(
					"，我们特别向您说明：\n" +
							"（1）根据合法、正当、必要的原则，我们会收集实现产品功能所必要的信息，包括：您的设备身份信息（设备ID）、您的出生日期（该信息可随时进行调整）。当您选择使用部分服务时，我们将在征求您的同意后获取相关提供服务所需的信息，如当您使用“肖像馆”功能时，我们会向您请求相册的访问授权，如您拒绝我们的请求，不会影响您使用其他功能。\n" +
							"（2）生辰运营方内有严格的数据保护及管理措施，我们会采取安全保障措施努力保护您的个人信息不丢失，不被未经授权地访问、使用、披露、修改或损坏以及其它形式的非法处理。\n" +
							"（3）您可以在应用内或您的设备中查询、更正、删除您的信息并对相关授权进行管理。\t\n" +
							"如您对本公告及相关协议的相关内容有任何意见、建议或疑问，您可以通过contact@mail.example联系我们。如您同意以上内容，您可点击“同意”开始使用。"
				)
			}
		}
	}

	private fun setListener(view: View) {
		val btnAgree = view.findViewById<Button>(R.id.btnAgree)
		val btnDisagree = view.findViewById<Button>(R.id.btnDisagree)
		val ivClose = view.findViewById<ImageView>(R.id.ivClose)
		// Initializes first, then dismisses, then saves the flag; once the flag is stored, later
		// calls to construct skip the dialog and call lazyInit directly.
		btnAgree.clicks()
			.doOnNext {
				lazyInit(activity)
				dialog?.dismiss()
				pref.edit().agreedProtocol.put(true).apply()
			}
			.subscribe()
		btnDisagree.clicks()
			.doOnNext { activity.finish() }
			.subscribe()
		// performClick fires the decline button's clicks stream, so closing behaves exactly like
		// declining and finishes the activity.
		ivClose.clicks()
			.doOnNext { btnDisagree.performClick() }
			.subscribe()
	}

	/**
	 * Called from the slice click handlers to open the given URL in WebActivity_.
	 */
	internal fun start(url: String): PostActivityStarter = WebActivity_.intent(activity).url(url).start()

	// Third-party SDKs are only initialized once the user has accepted the agreement.
	private fun lazyInit(fragmentActivity: FragmentActivity) {
		PushAgent.getInstance(fragmentActivity).apply {
			displayNotificationNumber = 0
			PushAgent.DEBUG = true
		}

		UMConfigure.init(fragmentActivity, fragmentActivity.getString(R.string.umeng_appkey), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null)
		UMConfigure.setLogEnabled(AndroidUtil.isDebuggable(fragmentActivity))
		PushAgent.getInstance(fragmentActivity).run {
			messageHandler = object : UmengMessageHandler() {
				// Marks that the app has an unread message, then for builder id 0 builds a plain
				// auto-cancelling notification on the app channel from the title and ticker; any
				// other builder id falls back to the SDK's default notification.
				override fun getNotification(context: Context, msg: UMessage): Notification {
					val appApplication = AppApplication_.getInstance()
					appApplication.setHasUnreaderMessage(true)
					if (msg.builder_id == 0) {
						val builder = NotificationCompat.Builder(context, NotificationViewUtils.getChannelId(context))
						return builder.setSmallIcon(NotificationViewUtils.getNotificationIcon())
							.setAutoCancel(true)
							.setContentTitle(msg.title)
							.setContentText(msg.ticker)
							.build()
					}
					return super.getNotification(context, msg)
				}
			}
			notificationClickHandler = object : UmengNotificationClickHandler() {
				override fun handleMessage(context: Context, msg: UMessage) {
					// The handler's context need not be an Activity, and starting an activity from
					// a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; the intent carries
					// the commandType extra "message_box".
					val intent = Intent(context, MainActivity_::class.java)
					intent.putExtra("commandType", "message_box")
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					context.startActivity(intent)
				}
			}

		}

		appSetup(fragmentActivity)

		// The event-name extractor casts every tracked message to Event, so only Event messages
		// can be passed to tracking.
		TrackingUtil.install(fragmentActivity,
			"https://analytics.example:443/sa?project=birth",
			AndroidUtil.isDebuggable(fragmentActivity), { e: MessageLite -> (e as Event).eventInfo.event },
			null, null)
		Looker.install(fragmentActivity.application)
		Looker.setParam("isDebug", AndroidUtil.isDebuggable(fragmentActivity).toString())

		// Must run before the md5DeviceId and deviceId reads below. A null deviceId becomes
		// "anonymous_user"; a non-null empty one sets no logging user.
		UserDevice.generateUniqueId(fragmentActivity)
		CBUserManager.INSTANCE.setmMD5DeviceId(UserDevice.md5DeviceId)
		val user = UserDevice.deviceId ?: "anonymous_user"
		if (user.isNotEmpty()) {
			LookerUtil.setUser(user)
		}
	}

	private fun appSetup(fragmentActivity: FragmentActivity) {
		// Both requests are only built here and handed to the pending queue; nothing is sent
		// synchronously.
		val getTagRequest = AppClientManager.getOfficialTags(null, null)
		val map = HashMap<String, String>()
		val umengToken = UmengRegistrar.getRegistrationId(fragmentActivity)
		map.put("umeng_token", umengToken)
		// Sends the push registration id as umeng_token; a successful reply is parsed into UserId
		// and its id becomes the tracking user id.
		val pingRequest = AppClientManager.postRequest("ping", map, Response.Listener<String> { response ->
			val mMe = GsonHelper.jsonToType(response, UserId::class.java)
			TrackingUtil.userID = mMe.id
		}, null)
		AppClientManager.addToPendindRequestQueue(getTagRequest)
		AppClientManager.addToPendindRequestQueue(pingRequest)
	}
}
