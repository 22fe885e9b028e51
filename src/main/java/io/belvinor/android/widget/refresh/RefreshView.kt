package io.belvinor.android.widget.refresh

import android.view.View

interface RefreshView {

  /**
   * The handler removes any previous view and adds this one to its FrameLayout.
   */
  val view: View

  // 下拉超过此高度进入刷新 需大于 0
  val refreshHeight: Int

  // 提供给使用者，可见高度变化
  fun onHeightChange(height: Int)

  // ViewState 状态变化
  fun onStateChanged(state: ViewState)

  // 状态种类
  enum class ViewState {
    // IDLE is sent only while the handler itself is idle.
    IDLE,
    DRAG_TO_REFRESH, // 下拉可刷新
    REFRESH, // 刷新中
    RELEASE_TO_REFRESH, // 释放，进入刷新
    SETTLE // 动画回弹中
  }
}
