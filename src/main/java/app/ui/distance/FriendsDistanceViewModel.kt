/*
 * Holds the editing state for one distance widget as pairs of mutable and read-only state flows,
 * seeded with a widget id and its explore data. refreshPagingData runs LocationSyncCoroutine,
 * which can run SaveSelectionCoroutine to fill the theme index, user, distance and nickname flows
 * from the stored row for the current id. saveWidgetLocation writes those values as a new distance
 * row plus a WidgetDraft. update rewrites the existing row for the current id. All distance-row
 * access goes through a DAO fetched once at construction and cast to DistanceWidgetDaoImpl.
 */
package app.ui.distance

import androidx.lifecycle.ViewModel
import androidx.compose.ui.graphics.ImageBitmap

import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.User
import io.belvinor.android.box.util.constants.Location

import app.analytics.WidgetUtils
import app.data.store.PermissionDialogHelper as Helper
import app.data.repository.WidgetRepository
import app.navigation.CommonUtils
import app.widget.dao.DigitalClockWidgetEntityDao
import app.widget.dao.DistanceWidgetDaoImpl
import app.widget.dao.MyLocalWidgetDaoImpl
import app.widget.data.DistanceWidgetDbData
import app.widget.data.WidgetDraft
import app.widget4.DeviceUtils
import app.widget4.MappingFlow
import app.calendar.lunar.SettingsActionCallback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FriendsDistanceViewModel(widgetId: Int, widgetData: ExploreItemData<*>) : ViewModel() {
    val widgetDataState: MutableStateFlow<ExploreItemData<*>> = MutableStateFlow(widgetData)
    val widgetDataFlow: StateFlow<ExploreItemData<*>> = widgetDataState.asStateFlow()
    val widgetIdState: MutableStateFlow<Int> = MutableStateFlow(widgetId)
    val widgetIdFlow: StateFlow<Int> = widgetIdState.asStateFlow()
    /**
     * Set once in init from the shared repository database, and also used by
     * SaveSelectionCoroutine through getLocationDao.
     */
    private val locationDao: DigitalClockWidgetEntityDao

    init {
        locationDao = WidgetRepository.getInstance().db.distanceWidgetDao()
    }

    fun getLocationDao(): DigitalClockWidgetEntityDao {
        return locationDao
    }

    /**
     * Derived from the widget id flow through DeviceUtils.toFlow and SettingsActionCallback(6).
     * LocationSyncCoroutine reloads the stored selection only when the current value is true.
     */
    val nearbyFriends: StateFlow<Boolean> = DeviceUtils.toFlow(widgetIdFlow) { SettingsActionCallback(6).invoke(it) as Boolean }
    val selectedIndexState: MutableStateFlow<Int> = MutableStateFlow(0)
    val selectedIndexFlow: StateFlow<Int> = selectedIndexState.asStateFlow()
    val userState: MutableStateFlow<User> = MutableStateFlow(User())
    val userFlow: StateFlow<User> = userState.asStateFlow()
    private val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * Starts at 80000.0, but becomes null once SaveSelectionCoroutine copies a stored row whose
     * distance is null.
     */
    val distanceState: MutableStateFlow<Double?> = MutableStateFlow(80000.0)
    val distanceFlow: StateFlow<Double?> = distanceState.asStateFlow()
    val sortOrderState: MutableStateFlow<List<ImageBitmap>> = MutableStateFlow(emptyList())
    val sortOrderFlow: StateFlow<List<ImageBitmap>> = sortOrderState.asStateFlow()
    val visibleState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val visibleFlow: StateFlow<Boolean> = visibleState.asStateFlow()
    val nicknameState: MutableStateFlow<String> = MutableStateFlow("")
    val nicknameFlow: StateFlow<String> = nicknameState.asStateFlow()
    // Names DistanceSettingActivity reads for the preview's DistanceWidgetDbData (distance, user, customNickname).
    val distance: StateFlow<Double?> get() = distanceFlow
    val user: StateFlow<User> get() = userFlow
    val address: StateFlow<String> get() = nicknameFlow

    /** Reloads the stored selection for the current widget id (DistanceSettingActivity runs it on every intent). */
    suspend fun refreshPagingData() = LocationSyncCoroutine(this).run()

    suspend fun saveWidgetLocation(): Int {
        val db = WidgetRepository.getInstance().db
        val data = widgetDataFlow.value
        // A failed or timed-out location lookup leaves the coordinates empty.
        val location: Location? = try {
            Helper.awaitResponse(WidgetUtils.getLocation(60000), 1) as Location
        } catch (e: CancellationException) {
            throw e
        } catch (th: Throwable) {
            null
        }
        val dao = getLocationDao() as DistanceWidgetDaoImpl
        val list = dao.getAll()
        var item: DistanceWidgetDbData? = null
        val iterator = list.iterator()
        // Takes the first stored row with the same user and a non-null distance, and reuses its
        // distance for the new row. For example, rows (userA, null) and (userA, 1200.0) give
        // 1200.0 when userA is selected. With no match the distance is null, and distanceFlow is
        // never consulted.
        while (true) {
            if (!iterator.hasNext()) break
            val it = iterator.next()
            val userFlow2 = userFlow.value
            if (it.user == userFlow2 && it.distance != null) {
                item = it
                break
            }
        }
        // lng and lat are passed in that order, and both are null when the lookup failed. The
        // theme index, user and nickname come from the current flows.
        val id = dao.insert(
            DistanceWidgetDbData(
                0,
                location?.lng,
                location?.lat,
                selectedIndexFlow.value,
                item?.distance,
                userFlow.value,
                nicknameFlow.value
            )
        )
        val myLocalWidgetDao = db.myLocalWidgetDao() as MyLocalWidgetDaoImpl
        val widget = WidgetDraft()
        // The new row id is narrowed to Int and stored as the draft's interval. It is then passed
        // again to insertAndBoxInt, and that call's result is returned. The draft's type and
        // family come from the explore data.
        val int = id.toInt()
        widget.interval = int
        widget.type = data.widgetType
        widget.family = data.widgetFamily
        return CommonUtils.insertAndBoxInt(myLocalWidgetDao, widget, int)
    }

    fun setLoading(loading: Boolean) {
        loadingState.update { loading }
    }

    /**
     * Replaces only theme, user and nickname on the row for the current id, keeping its other
     * fields such as distance. With no such row nothing is written, yet the id is still returned.
     */
    fun update(): Int {
        val id = widgetIdFlow.value
        val dao = getLocationDao() as DistanceWidgetDaoImpl
        val data = dao.getById(id)
        if (data != null) {
            dao.update(
                data.copy(
                    theme = selectedIndexFlow.value,
                    user = userFlow.value,
                    customNickname = nicknameFlow.value
                )
            )
        }
        return widgetIdFlow.value
    }
}
