package app.carcontrol

import androidx.fragment.app.activityViewModels
import app.accessibility.ActionRunner
import app.lanvino.CarBrand
import app.client.ApiClient
import app.dialog.BottomSheetPanel
import page.PageType
import app.ui.binding.ProfileFormBinding
import app.util.bindLifecycle
import app.util.toEncodedString
import com.bradalor.birth.R
import io.belvinor.android.box.data.FawvwGetClientIdResponse
import io.belvinor.android.box.data.LynkcoLoginResponse
import ui.base.BindingFragment

class CarLoginFragment : BindingFragment<ProfileFormBinding>() {

    val viewModel by activityViewModels<DefaultViewModel>()

    override fun getUnspecifiedPageName() = PageType.CAR_LOGIN

    override fun createBindingInflater() = LoginCarBindingInflater.BINDING_INFLATER

    /**
     * Always configures the screen for CarBrand.LYNKCO, whatever brand a later step may use.
     */
    override fun createViewReadyAction(): (ProfileFormBinding.() -> Unit) = {
        bindLoginView(binding = this, CarBrand.LYNKCO)
    }

    fun loadCarInfo(binding: ProfileFormBinding, pendingAction: ActionRunner) {
        // The shared view model is created before the request is sent.
        with(viewModel) {
            // phoneEdit supplies the username and nameEdit the password. Both are read once, when
            // the method runs, so edits made while the request is in flight never reach it.
            val username = binding.phoneEdit.text.toString()
            val password = binding.nameEdit.text.toString()
            // toByteArray() uses UTF-8, so the encoded form depends on those bytes and not on the
            // platform charset.
            val encodedPassword = password.toByteArray().toEncodedString()
            val request = ApiClient.request("https://api.xchanger.cn/api/v1/user/login",
                    LynkcoLoginResponse::class)
            request.header("ApplicationId", "YOUR_APPLICATION_ID")
            request.header("X-OPERATOR-CODE", "LYNKCO")
            request.header("X-APP-ID", "YOUR_APPLICATION_ID")
            request.addParam(username, "username")
            request.addParam(encodedPassword, "password")
            val observable = request.build().bindLifecycle(lifecycleProvider())
            // An accepted login is kept and stored before pendingAction runs; a rejected one shows the failure toast.
            observable.doOnNext(app.bluetooth.DelegatingConsumer(app.debug2.DispatchingLambda(pendingAction, 10), 2)).subscribe({ }, { it.printStackTrace() })
        }
    }

    fun loginFawvw(binding: ProfileFormBinding, pendingAction: ActionRunner) {
        // The shared view model is created before the request is sent.
        with(viewModel) {
            val username = binding.phoneEdit.text.toString()
            val password = binding.nameEdit.text.toString()
            // Registers a client first; the credentials travel on with its response.
            val request = ApiClient.request("https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/register/v1",
                    FawvwGetClientIdResponse::class)
            request.header("ApplicationId", "YOUR_APPLICATION_ID")
            request.addParam("YOUR_APP_ID", "appId")
            request.addParam("VW", "client_brand")
            request.addParam("BootstrapApp", "appName")
            request.addParam("Maton", "client_name")
            request.addParam("1.0", "appVersion")
            request.addParam("iOS", "platform")
            // The credentials were captured above, so they travel with the registration response
            // even if the fields change.
            val observable = request.build().flatMap { response ->
                app.enums.VelroZaShareAction(username, password, 7).invoke(response) as io.reactivex.Observable<Any>
            }.bindLifecycle(lifecycleProvider())
            // Only this login prints errors; LoginResultHandler kind 0 checks the login's answer before pendingAction runs.
            observable.doOnNext(app.bluetooth.DelegatingConsumer(LoginResultHandler(this@CarLoginFragment, binding, pendingAction, 0), 23)).doOnError { it.printStackTrace() }.subscribe({ }, { })
        }
    }

    /**
     * The SAIC-VW login (VehicleActionHandler, SAIC_VW for a logged-in VIP): a client id is
     * registered first (VelroZaShareAction mode 6 stores it and sends the password login through
     * DispatchCallback kind 7), then LoginResultHandler kind 1 takes the SaicvwLoginResponse and
     * goes on to the vehicles; [pendingAction] runs when the login is stored.
     */
    fun loadMemberCarInfo(binding: ProfileFormBinding, pendingAction: ActionRunner) {
        viewModel
        val userName = binding.phoneEdit.text.toString()
        val password = binding.nameEdit.text.toString()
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
        val login = request.asFlow().flatMap {
            DispatchCallback(app.enums.VelroZaShareAction(userName, password, 6), 7).apply(it) as io.reactivex.Observable<Any>
        }
        app.widget4.DeviceUtils.decorateFlow(login, rootContext)
            .doOnNext(app.bluetooth.DelegatingConsumer(LoginResultHandler(this, binding, pendingAction, 1), 23))
            .doOnError(app.bluetooth.DelegatingConsumer(UiCallbackDispatcher(3), 24))
            .subscribe({ }, { })
    }

    internal val brands = listOf("领克", "吉利", "一汽大众", "上汽大众")

    var brandPicker: BottomSheetPanel? = null

    companion object {

        fun bindLoginView(binding: ProfileFormBinding, brand: CarBrand) {
            // This when has no else branch. A new CarBrand constant stops compilation here and in
            // the icon mapping until both handle it.
            val brandName = when (brand) {
                CarBrand.LYNKCO -> "领克"
                CarBrand.GEELY -> "吉利"
                CarBrand.FAW_VW -> "一汽大众"
                CarBrand.SAIC_VW -> "上汽大众"
            }
            val icon = when (brand) {
                CarBrand.LYNKCO -> R.drawable.ill_widget_car_sign_lynkco
                CarBrand.GEELY -> R.drawable.ill_widget_car_sign_geely
                CarBrand.FAW_VW -> R.drawable.ill_widget_car_sign_fawvw
                CarBrand.SAIC_VW -> R.drawable.ill_car_saic_sign
            }
            // Only two brands get the brand-specific hints. Every other brand, including new ones,
            // falls back to the generic texts through else.
            binding.phoneEdit.hint = when (brand) {
                CarBrand.LYNKCO -> "请输入【吉利Gnetlink】账号"
                CarBrand.GEELY -> "请输入【吉利Gnetlink】账号"
                else -> "输入账号"
            }
            binding.nameEdit.hint = when (brand) {
                CarBrand.LYNKCO -> "请输入【吉利Gnetlink】密码"
                CarBrand.GEELY -> "请输入【吉利Gnetlink】密码"
                else -> "输入密码"
            }
            binding.hintText1.text = brandName
            binding.avatarImage.setImageResource(icon)
        }
    }
}
