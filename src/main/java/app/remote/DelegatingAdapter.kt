/*
 * Wraps a target and an integer kind so that one class can serve as an RxJava Consumer, Function
 * or Predicate. The kind picks the type the target is cast to and, for apply, the type the result
 * is cast to.
 */
package app.remote

import app.birth.action.ExploreActionHandler
import app.bootstrap.ActionDispatcher
import app.lanvino.SwitchCallback
import app.music.notification.ProbeWindowAction
import app.settings.CoroutineUtils
import app.settings.WidgetEventHandler
import app.standby.StandbyMapper
import io.belvinor.android.box.data.FilmMusicLrc
import io.belvinor.android.box.data.KugouFilmMusicLrc
import io.belvinor.android.box.data.KugouFilmMusicReqList
import io.belvinor.android.box.data.MiguFilmMusicReqList
import io.belvinor.android.box.data.OfficialCloudFilmMusicResponse
import io.belvinor.android.box.data.PyramidFinancialData
import io.belvinor.android.box.data.PyramidGoods
import io.belvinor.android.box.data.PyramidGoodsPromotion
import io.belvinor.android.box.data.PyramidUser
import io.belvinor.android.box.data.QQFilmMusicReqList
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// 根据 kind 把回调转发给 target
@Suppress("DEPRECATION_ERROR")
class DelegatingAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function<Any?, Any?>,
    Predicate<Any?>,
    Consumer<Any?> {

    /**
     * Kinds 16 to 28 each name a handler type. Any other kind, including 0 to 15, falls through to
     * StandbyMapper. A target of the wrong type throws ClassCastException.
     */
    override fun accept(value: Any?) {
        when (kind) {
            16 -> (target as ExploreActionHandler).invoke(value)
            17 -> (target as ExploreActionHandler).invoke(value)
            18 -> (target as ActionDispatcher).invoke(value)
            19 -> (target as ProbeWindowAction).invoke(value)
            20 -> (target as ProbeWindowAction).invoke(value)
            21 -> (target as WidgetEventHandler).invoke(value)
            22 -> (target as CoroutineUtils).invoke(value)
            23 -> (target as SwitchCallback).invoke(value)
            24 -> (target as SwitchCallback).invoke(value)
            25 -> (target as SwitchCallback).invoke(value)
            26 -> (target as SwitchCallback).invoke(value)
            27 -> (target as ActionDispatcher).invoke(value)
            28 -> (target as StandbyMapper).invoke(value)
            else -> (target as StandbyMapper).invoke(value)
        }
    }

    /**
     * The target is always treated as an ExploreActionHandler, and the kind only picks the result
     * cast. Kinds 5 and 6 both expect QQFilmMusicReqList, and any kind outside 0 to 11 expects a
     * List. A null or mismatched result makes the cast throw.
     */
    override fun apply(value: Any) = when (kind) {
        0 -> (target as ExploreActionHandler).invoke(value) as FilmMusicLrc
        1 -> (target as ExploreActionHandler).invoke(value) as KugouFilmMusicReqList
        2 -> (target as ExploreActionHandler).invoke(value) as MiguFilmMusicReqList
        3 -> (target as ExploreActionHandler).invoke(value) as KugouFilmMusicLrc
        4 -> (target as ExploreActionHandler).invoke(value) as OfficialCloudFilmMusicResponse
        5 -> (target as ExploreActionHandler).invoke(value) as QQFilmMusicReqList
        6 -> (target as ExploreActionHandler).invoke(value) as QQFilmMusicReqList
        7 -> (target as ExploreActionHandler).invoke(value) as PyramidFinancialData
        8 -> (target as ExploreActionHandler).invoke(value) as PyramidGoods
        9 -> (target as ExploreActionHandler).invoke(value) as PyramidGoodsPromotion
        10 -> (target as ExploreActionHandler).invoke(value) as PyramidUser
        11 -> (target as ExploreActionHandler).invoke(value) as String
        else -> (target as ExploreActionHandler).invoke(value) as List<*>
    }

    /**
     * Ignores kind entirely, and the handler's result must be a non-null Boolean.
     */
    override fun test(value: Any) = (target as ExploreActionHandler).invoke(value) as Boolean


}
