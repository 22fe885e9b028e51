/*
 * Drives a pull-to-refresh header as a state machine over scroll deltas from a host list.
 * onPreScroll and onScroll turn deltas into a damped header height clamped to maxHeight. onStop
 * then animates the height either to the RefreshView's refreshHeight, firing the refresh listener,
 * or back to 0. Each gesture is expected to run onStartTouch, then scrolls, then onStop, and
 * finishRefresh later collapses an active refresh. Every height or state change maps the internal
 * state to a ViewState, which reaches the RefreshView only when it differs from the last one sent.
 */
package io.belvinor.android.widget.refresh

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import io.belvinor.android.widget.refresh.RefreshHandler.State.*
import io.belvinor.android.widget.refresh.RefreshView.ViewState

class RefreshHandler(container: ViewGroup) {

  // state of RefreshHandler.
  // 不表示刷新状态
  private enum class State {
    IDLE,
    DRAG,
    SETTLE_TO_REFRESH,
    REFRESH,
    SETTLE_TO_IDLE,
    ANIM_TO_REFRESH
  }

  // RefreshHandler 实际高度
  // 若可见，则评估是否展示 RefreshView 的状态，通知外部
  var height: Int = 0
    /**
     * Fires only on a real change; the listener set is copied first so listeners may register
     * others while being notified. The state is re-dispatched because the drag ViewState depends
     * on height.
     */
    private set(value) {
      if (field != value) {
        field = value
        onHeightChangedListeners.toSet().forEach { it(value) }
        dispatchViewState(state)
      }
    }

  private val layout: FrameLayout
  private var refreshView: RefreshView? = null
  private var oldViewState: ViewState? = null
  private var onRefreshListener: (() -> Unit)? = null
  private var animator: Animator? = null

  private val onHeightChangedListeners = mutableSetOf<(Int) -> Unit>()

  companion object {
    // 阻尼加速因子
    private const val BASE_DAMP_FACTOR = 1.25f
  }

  init {
    // The header container fills the parent and is added to it immediately at construction.
    layout = createRefreshLayout(container)
  }

  // init
  private fun createRefreshLayout(container: ViewGroup): FrameLayout {
    return FrameLayout(container.context)
      .apply {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.addView(this)
      }
  }

  // status
  // 最大高度，默认 0
  private var maxHeight = 0

  /**
   * Registered before any view exists, so every later height change is forwarded to whichever
   * RefreshView is attached at that moment.
   */
  init {
    // 添加高度变化监听
    doOnHeightChanged { height ->
      // 传递高度给 refreshView
      refreshView?.onHeightChange(height)
    }
  }

  // doOn
  // 注册高度变化监听
  fun doOnHeightChanged(listener: (Int) -> Unit) {
    onHeightChangedListeners.add(listener)
  }

  /**
   * Each assignment dispatches, even when the value is unchanged; dispatchViewState filters out
   * repeats.
   */
  private var state: State = State.IDLE
    set(value) {
      field = value
      dispatchViewState(value)
    }

  // 开始操作（触摸）
  fun onStartTouch() {
    // 结束动画
    cancelAnim()
    // 刷新中保持 REFRESH 状态
    if (state == REFRESH) return
    // 如果可见，状态置为 DRAG
    state = if (height > 0) DRAG else IDLE
  }

  // Scroll
  // 前置操作 in onScrollListener
  // 决定 RecyclerView distanceY 的最终偏移量（TouchEvent 中所消耗的偏移量）
  // 返回消耗的的 distanceY
  fun onPreScroll(dy: Int): Int {
    // 仅在 DRAG 状态下消耗
    if (state == DRAG) {
      // The returned amount is the part of dy the header absorbed, so the caller scrolls the list
      // by only the rest.
      return consumeDyForDrag(dy)
    }
    return 0
  }

  fun onScroll(dy: Int) {
    when (state) {
      IDLE -> {
        // 放在 IDLE 状态下进入 DRAG 状态
        if (tryEnterDrag(dy)) {
          state = DRAG
        }
      }
      DRAG -> {
        consumeDyForDrag(dy)
      }
      else -> {
      }
    }
  }

  // 尝试进入 DRAG 状态
  private fun tryEnterDrag(dy: Int): Boolean {
    // Only a negative dy (pulling down at the top) opens the header; the same delta is consumed
    // before the state becomes DRAG.
    return if (dy < 0) {
      // recyclerView Y轴 向下滑动到了顶部，进入 DRAG 状态
      consumeDyForDrag(dy)
      true
    } else {
      false
    }
  }

  // 处理 DY
  private fun consumeDyForDrag(dy: Int): Int {
    // 新的高度
    val newHeight = (height + handleWithDamping(-dy))
      // 防御高度越位
      .coerceIn(0, maxHeight)
    // 记录原高度
    val originInstantHeight = height
    // 更改高度
    height = newHeight
    // 回弹到初始状态
    if (newHeight == 0) {
      // Collapsing fully ends the drag, so later deltas go back to the list until a new pull
      // begins in onScroll.
      state = IDLE
    }
    // 消耗的高度 DY
    return -(newHeight - originInstantHeight)
  }

  // 处理阻尼效果
  private fun handleWithDamping(offset: Int): Int {
    return if (offset > 0) {
      // 判断阈值
      val dragLock = refreshHeight()
      // This local copy shadows the property so the threshold check and the factor use the same
      // value.
      val height = height
      // 超过刷新高度后的额外阻尼系数
      val dragAmount = if (height > dragLock) {
        // For example, with maxHeight 300, refreshHeight 100 and height 150, the factor is 1.25 +
        // 3 = 4.25, so a pull of 10 becomes 2. Below 100 the same pull becomes 8.
        height * 6f / maxHeight
      } else {
        0f
      }
      (offset / (BASE_DAMP_FACTOR + dragAmount)).toInt()
    } else {
      // Pushing back up is not damped, so the header shrinks one to one with the finger.
      offset
    }
  }

  // RefreshView#getHeight 如果不存在 RefreshView 给 0
  private fun refreshHeight() = refreshView?.refreshHeight ?: 0

  // 停止操作（触摸）
  fun onStop() {
    // 必须在 DRAG 状态下执行
    if (state != DRAG) return

    // With no RefreshView this is 0, so release always returns to idle.
    val refreshHeight = refreshHeight()

    // refresh high enable
    if (refreshHeight > 0 && height >= refreshHeight) {
      state = SETTLE_TO_REFRESH
      goRefresh(refreshHeight)
    } else {
      goIdle()
    }
  }

  // go to refresh
  private fun goRefresh(refreshHeight: Int) {
    // The listener is invoked after the state is already REFRESH.
    animHeightTo(refreshHeight) {
      state = REFRESH
      onRefreshListener?.invoke()
    }
  }

  // go to h with callback
  // 平滑设置高度值
  // 动画结束回调
  private fun animHeightTo(h: Int, callback: () -> Unit) {
    // h 目标值，与当前值相同 直接触发回调
    if (height == h) {
      // No animator is created in this case, and the callback runs synchronously.
      callback.invoke()
      return
    }

    // 创建动画
    val animator = ValueAnimator.ofInt(height, h)
      .apply {
        duration = 250
        addUpdateListener {
          // 更新高度
          (it.animatedValue as Int)
            .let { height ->
              this@RefreshHandler.height = height
            }
        }
      }
      // 设置监听
      .apply {
        addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {
          }

          override fun onAnimationCancel(animation: Animator) {
          }

          // Android also calls onAnimationEnd after onAnimationCancel, so cancelAnim still runs
          // the callback and applies its state change.
          override fun onAnimationEnd(animation: Animator) {
            // 动画结束执行回调
            callback.invoke()
          }

          override fun onAnimationStart(animation: Animator) {
          }
        })
      }
      // 启动动画
      .apply {
        start()
      }

    // 记录当前动画 animator
    this.animator = animator
  }

  private fun cancelAnim() {
    animator?.let {
      // 取消动画
      it.cancel()
      // 置空
      this.animator = null
    }
  }

  fun addView(refreshView: RefreshView) {
    // Attaching first lets the view receive the current height and the last ViewState before it
    // replaces any previous header.
    attachRefreshView(refreshView)
    // 移除
    layout.removeAllViews()
    // 添加
    layout.addView(
      refreshView.view,
    )
  }

  private fun attachRefreshView(refreshView: RefreshView) {
    this.refreshView = refreshView
    // refresh height enable
    // 高度存在时候，给 refreshView 传递高度
    if (height > 0) {
      refreshView.onHeightChange(height)
    }

    // 状态存在时候
    oldViewState?.also {
      // 传递 RefreshView 状态变化
      refreshView.onStateChanged(it)
    }
  }

  // setMaxHeight
  fun setMaxHeight(max: Int) {
    // At the default of 0, coerceIn keeps the height at 0, so dragging never opens the header.
    this.maxHeight = max
  }

  // doOn refresh
  fun doOnRefresh(listener: () -> Unit) {
    // Only one listener is kept; a later call replaces it.
    onRefreshListener = listener
  }

  // finish refresh
  fun finishRefresh() {
    if (state == REFRESH) {
      goIdle()
    }
  }

  // refresh
  fun refresh() {
    // 空闲状态
    if (state == IDLE) {
      // Works only from IDLE and only with a positive refreshHeight; during the animation
      // ANIM_TO_REFRESH is shown like a drag.
      val refreshHeight = refreshView?.refreshHeight ?: 0
      // 刷新高度是 refreshHeight
      if (refreshHeight > 0) {
        state = ANIM_TO_REFRESH
        goRefresh(refreshHeight)
      }
    }
  }

  // go to idle
  private fun goIdle() {
    state = SETTLE_TO_IDLE
    animHeightTo(0) {
      state = IDLE
    }
  }

  // 派发 ViewState
  private fun dispatchViewState(state: State) {
    // 获取 RefreshView 状态
    val viewState: ViewState =
      when (state) {
        IDLE -> ViewState.IDLE
        DRAG, ANIM_TO_REFRESH ->
          if (height >= refreshHeight()) {
            ViewState.RELEASE_TO_REFRESH
          } else {
            ViewState.DRAG_TO_REFRESH
          }
        SETTLE_TO_IDLE, SETTLE_TO_REFRESH ->
          ViewState.SETTLE
        REFRESH -> ViewState.REFRESH
      }

    // 如果状态发生变化
    if (viewState != oldViewState) {
      oldViewState = viewState
      // 通知 RefreshView 状态变化
      refreshView?.onStateChanged(viewState)
    }
  }

  // 状态是否为 IDLE
  fun isIdle(): Boolean {
    return state == IDLE
  }
}
