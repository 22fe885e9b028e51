/*
 * Handles the events of the car login form with one class whose integer type picks the behavior on
 * each invoke. Type 1 opens the brand picker and gives it a type 0 instance, which stores the
 * chosen brand and rebinds the form. Type 2, which the secondary constructor creates, validates
 * the form, checks the login when VIP is required, and redeems the invite code. The redeem reply
 * goes to a type 3 instance, which reads the stored brand back and starts that brand's car loading
 * or account flow; a missing brand falls through to the same loading as Lynkco and Geely.
 */
package app.carcontrol

import app.util7.AppHelper
import app.debug2.DispatchingLambda as AwardLoadingState
import app.accessibility.ActionRunner as VelroZaShareAction
import app.accessibility.WidgetActionLambda as ChainedAction

import app.lanvino.CarBrand
import app.lanvino.LanviNoRepository
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import app.widget4.AppSettings
import app.widget4.DeviceUtils as ObservableHelper
import app.widget4.WidgetHelper
import app.data.store.PermissionDialogHelper.Companion as ModalSheetHolder
import app.bluetooth.DelegatingConsumer
import app.enums.VelroZaShareAction as CredentialMapper
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.navigation.CommonUtils
import app.ui.binding.ProfileFormBinding
import app.user.UserManager
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.FawvwGetClientIdResponse
import io.belvinor.android.box.data.User
import app.carcontrol.DispatchCallback as FunctionAdapter
import app.carcontrol.LoginResultHandler as RegisterResultHandler

// Callbacks of the car login screen; [type] selects which one this instance runs.
class VehicleActionHandler(
    val host: CarLoginFragment,
    val binding: ProfileFormBinding,
    val type: Int
) : Function1<Any?, Unit> {

    /**
     * Builds the invite-code redeem handler (type 2). The parameter order is reversed from the
     * primary constructor, so positional calls must match the one they target.
     */
    constructor(binding: ProfileFormBinding, host: CarLoginFragment) : this(host, binding, 2)

    override operator fun invoke(o: Any?) {
        // Types 0, 1 and 2 have their own branches; every other value, including the 3 used for
        // the redeem reply, takes the last branch.
        when (this.type) {
            // Brand picked in the brand picker
            0 -> {
                val vehicleType = o as Int
                // The picker was stored in host.brandPicker by the type 1 branch; the ?. call
                // skips dismissal when none is set.
                host.brandPicker?.dismiss()
                val selectedCarType: CarBrand
                // Maps the picker position 0 to Lynkco, 1 to Geely, 2 to FAW-VW and 3 to SAIC-VW;
                // any other value, such as 4 or -1, falls back to Geely.
                when (vehicleType) {
                    0 -> selectedCarType = CarBrand.LYNKCO
                    1 -> selectedCarType = CarBrand.GEELY
                    2 -> selectedCarType = CarBrand.FAW_VW
                    3 -> selectedCarType = CarBrand.SAIC_VW
                    else -> selectedCarType = CarBrand.GEELY
                }
                // The brand is stored both in memory and in preferences. The result handler reads
                // the preference when ConfigHolder.carBrand is null.
                ConfigHolder.carBrand = selectedCarType
                PreferenceKeys.carType.write(selectedCarType)
                // Refreshes the login form for the chosen brand right after it is stored, so the
                // form and the saved brand agree.
                CarLoginFragment.bindLoginView(binding, selectedCarType)
            }

            // Shows the brand picker
            1 -> {
                // Keeps the returned dialog in the host so that the type 0 callback it receives
                // can dismiss it.
                host.brandPicker = ModalSheetHolder.showDialogWithData(
                    host.rootContext,
                    host.brands,
                    "品牌选择",
                    0.0f,
                    VehicleActionHandler(host, binding, 0),
                    24
                )
            }

            // Redeems the invite code
            2 -> {
                val checkBox = binding.checkBox1
                val editText = binding.emailEdit
                // The checks run in order: the disclaimer checkbox first, then a non-empty invite
                // code. Each failure only shows a toast and sends no request.
                if (!checkBox.isChecked()) {
                    ToastUtils.showToast("请先确认同意免责声明")
                } else if (editText.text.toString().length == 0) {
                    ToastUtils.showToast("请输入邀请码")
                } else {
                    // A logged-in WeChat session, a user and a non-empty token are demanded only
                    // when VIP is required. Any gap opens the login page and returns before the
                    // request is built.
                    if (LanviNoRepository.isVipRequired()) {
                        UserManager.getInstance()
                        if (!(AppSettings.get(false, "key_user_wechat_is_login") as Boolean)) {
                            WidgetHelper.openLoginPage(host.rootContext, null)
                            return
                        }
                        // Uses the in-memory user first and otherwise parses the stored user JSON.
                        // runCatching turns a parse failure or a failed cast into null, which is
                        // then treated as logged out.
                        var userProfileManager: User? = AppHelper.currentUser
                        if (userProfileManager == null) {
                            userProfileManager = runCatching {
                                JsonParser.getInstance().fromJson(
                                    User::class.java,
                                    AppSettings.get("", "key_user_data")
                                ) as User
                            }.getOrNull()
                        }
                        if (userProfileManager == null || ApiClient.getCredentials().token.length <= 0) {
                            WidgetHelper.openLoginPage(host.rootContext, null)
                            return
                        }
                    }
                    // Disables the title view before the request goes out; the type 3 branch
                    // enables it again when it finishes.
                    binding.titleText.setEnabled(false)
                    val phoneNumber = binding.phoneEdit.text.toString()
                    val inviteCode = editText.text.toString()
                    // Sends the phone field under the key phoneNumber and the invite code under
                    // key.
                    val request = ApiClient.getRequestOf("/v1/vouchers/redeem", String::class)
                    request.addParam(phoneNumber, "phoneNumber")
                    request.addParam(inviteCode, "key")
                    val redeemObservable = ObservableHelper.attach(request.asFlow(), host.rootContext)
                    // A successful reply is routed through FunctionAdapter to a type 3 instance of
                    // this class, and errors go to a handler built on the binding.
                    val resultHandler = VehicleActionHandler(host, binding, 3)
                    val onRedeemed = FunctionAdapter(resultHandler, 5)
                    val redeemCall = redeemObservable.doOnNext(onRedeemed)
                    val onError = AwardLoadingState(binding, 9)
                    redeemCall.doOnError(DelegatingConsumer(onError, 20)).subscribe()
                }
            }

            // Redeem result: continues with the login flow of the selected brand
            else -> {
                val cropType = o as String?
                val letters = VelroZaShareAction(28, binding, host)
                // Prefers the brand held in ConfigHolder and falls back to the preference value
                // written by the type 0 branch.
                var brand = ConfigHolder.carBrand
                if (brand == null) {
                    brand = PreferenceKeys.carType.read() as CarBrand?
                }
                // Lynkco, Geely, a null brand and any unlisted brand all go to loadCarInfo; FAW-VW
                // and SAIC-VW have their own flows. Every path receives letters, the action built
                // from this binding and host.
                when (brand) {
                    CarBrand.LYNKCO, CarBrand.GEELY -> this.host.loadCarInfo(this.binding, letters)
                    CarBrand.FAW_VW -> {
                        this.host.viewModel
                        val userName = binding.phoneEdit.text.toString()
                        val password = binding.nameEdit.text.toString()
                        // Registers a client with fixed app identity parameters. The reply is then
                        // flatMapped through a mapper built from the phone and name fields, so
                        // those credentials are used only after the client reply arrives.
                        val request = ApiClient.getRequestOf(
                            "https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/register/v1",
                            FawvwGetClientIdResponse::class
                        )
                        request.addHeader("ApplicationId", "YOUR_APPLICATION_ID")
                        request.addParam("YOUR_APP_ID", "appId")
                        request.addParam("VW", "client_brand")
                        request.addParam("BootstrapApp", "appName")
                        request.addParam("Maton", "client_name")
                        request.addParam("1.0", "appVersion")
                        request.addParam("iOS", "platform")
                        val registerRequest = request.asFlow()
                        val clientIdMapper = CredentialMapper(userName, password, 7)
                        val registerObservable = ObservableHelper.attach(
                            registerRequest.flatMap { FunctionAdapter(clientIdMapper, 8).apply(it) as io.reactivex.Observable<Any> },
                            host.rootContext
                        )
                        // The result goes to a type 0 LoginResultHandler that also receives
                        // letters, and errors go to a type 3 UiCallbackDispatcher.
                        val registerHandler = RegisterResultHandler(host, binding, letters, 0)
                        val onRegistered = DelegatingConsumer(registerHandler, 23)
                        val registerCall = registerObservable.doOnNext(onRegistered)
                        val onError = UiCallbackDispatcher(3)
                        registerCall.doOnError(DelegatingConsumer(onError, 24)).subscribe()
                    }
                    CarBrand.SAIC_VW -> {
                        val userProfileManager = UserManager.getInstance()
                        // Users with a WeChat login, a current user, a non-empty token and VIP
                        // status load member car info. Everyone else gets the widget car data
                        // fetched and passed to the chained action.
                        if (AppSettings.get(false, "key_user_wechat_is_login")
                            && AppHelper.getCurrentUser() != null
                            && ApiClient.getCredentials().token.length > 0
                            && userProfileManager.user?.isVip == true
                            && ApiClient.getCredentials().token.length > 0
                            && AppHelper.getCurrentUser() != null
                        ) {
                            this.host.loadMemberCarInfo(this.binding, letters)
                        } else {
                            val carRequest = CommonUtils.createFromClass(
                                ExploreDefaultEntryItemData::class.java,
                                "/v1/widgets/car/get"
                            )
                            val carHandler = ChainedAction(host, binding, 26, letters)
                            val onCarLoaded = DelegatingConsumer(carHandler, 21)
                            // The subscription is handed to the host, so the host owns its
                            // lifetime.
                            this.host.addDisposable(
                                carRequest.doOnNext(onCarLoaded).subscribe()
                            )
                        }
                    }
                    else -> this.host.loadCarInfo(this.binding, letters)
                }
                // Runs once the brand branch above returns, whichever brand was taken, and
                // re-enables the view that the type 2 branch disabled.
                this.binding.titleText.setEnabled(true)
            }
        }
    }
}
