/*
 * Shows a row of avatar images followed by an add button, sized and placed by this ViewGroup
 * rather than by child layout params. setUsers rebuilds the children. onMeasure forces every child
 * to the same fixed slot and derives its own size from that slot count. onLayout then places the
 * visible children left to right from a start point chosen by mAlignment. The size fields are read
 * by measure, layout and drawing, so they must be set before the next measure pass to take effect.
 */
package io.belvinor.android.box.view

import app.lyric.view.Alignment2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import attrs.useStyledAttrs
import com.bradalor.birth.R
import dimens.dipIntToPx
import extensions.loadImageWithOptions
import image.ImageOptions
import io.belvinor.android.box.R.styleable
import io.belvinor.android.box.data.User

@Suppress("UNUSED_PARAMETER", "MemberVisibilityCanBePrivate")
class AvatarStackLayout(context: Context, attributeSet: AttributeSet) :
  ViewGroup(context, attributeSet, 0) {

  /**
   * Picks the starting x in onLayout: at the left padding, centred in the content area, or flush
   * against the right padding.
   */
  private var mAlignment: Alignment2 = Alignment2.LEFT

  /**
   * Added to each child's measured width, and also used as the right padding of each avatar in
   * setUsers, so the image keeps mAvatarSize while its slot is wider.
   */
  private var mBorderWidth = 0
  private var mAvatarSize = 0
  /**
   * Gap between neighbours. getUsedWidth counts it count - 1 times, while onLayout adds it after
   * every visible child.
   */
  private var mSpacing = 0
  /**
   * When true, getChildDrawingOrder draws the last child first, so earlier children end up painted
   * on top of later ones.
   */
  private var mReversed = false

  init {
    useStyledAttrs(attributeSet, styleable.AvatarStackLayout) {
    }

    // Without this flag, the framework never calls getChildDrawingOrder and mReversed has no
    // effect.
    this.isChildrenDrawingOrderEnabled = true

    // Layout previews get three placeholder avatars, since setUsers is never called there.
    if (this.isInEditMode) {
      (0 until 3).forEach {
        addView(ImageView(context).apply {
          setImageResource(R.drawable.ill_avatar_default)
        })
      }
    }
  }

  /**
   * Counts every child, including hidden ones. Example: 3 children, avatar 40, border 2, spacing 4
   * gives 42 * 3 + 2 * 4 = 134. With no children the result is -mSpacing.
   */
  private fun getUsedWidth(): Int {
    return getChildCount().let { count ->
      // add size
      var width = (this.mAvatarSize + this.mBorderWidth) * count
      // add spacing.
      width += (count - 1) * this.mSpacing
      return@let width
    }
  }

  /**
   * Child count afterwards is users.size + 1, and the add button is always the last child. Calling
   * it again discards all previous avatar views.
   */
  fun setUsers(users: List<User>) {
    this.removeAllViews()
    users.forEach { user ->
      val avatarView = ImageView(context)
      // Only the right padding is replaced. This keeps the image inside mAvatarSize of the
      // mAvatarSize + mBorderWidth slot that onMeasure assigns.
      avatarView.setPadding(
        avatarView.paddingLeft,
        avatarView.paddingTop,
        this.mBorderWidth,
        avatarView.paddingBottom
      )
      addView(avatarView)
      avatarView.loadImageWithOptions(
        user.avatar?.picUrl,
        ImageOptions(
          context.dipIntToPx(2),
          context.getColor(R.color.transparent)
        )
      )
    }
    // Add more button.
    val addButton = ImageView(context)
    // The add button gets no border padding, so its image fills the whole slot width.
    addButton.loadImageWithOptions(
      R.drawable.ic_friend_add,
      ImageOptions(
        context.dipIntToPx(2),
        context.getColor(R.color.transparent)
      )
    )
    addView(addButton)
  }

  /**
   * Example with 4 children and mReversed true: drawing positions 0, 1, 2, 3 map to children 3, 2,
   * 1, 0.
   */
  override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
    return when (this.mReversed) {
      true -> {
        childCount - drawingPosition - 1
      }
      false -> {
        drawingPosition
      }
    }
  }

  /**
   * Example for CENTER with measuredWidth 200, used width 134 and padding 10 on each side: (200 -
   * 134 - 20) / 2 + 10 = 33. RIGHT would give 200 - 134 - 10 = 56.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val left: Int = when (this.mAlignment) {
      Alignment2.LEFT -> {
        this.paddingLeft
      }
      Alignment2.CENTER -> {
        (this.measuredWidth - this.getUsedWidth() - this.paddingLeft - this.paddingRight) / 2 +
            this.paddingLeft
      }
      Alignment2.RIGHT -> {
        this.measuredWidth - this.getUsedWidth() - this.paddingRight
      }
    }

    var offset = left
    val top = this.paddingTop
    // Children are stretched to the full content height here, not to their measured height of
    // mAvatarSize.
    val bottom: Int = this.height - this.paddingBottom

    (0 until this.childCount).forEach { index ->
      this.getChildAt(
        index
      ).takeIf { child ->
        return@takeIf child.visibility == View.VISIBLE
      }?.let { child ->
        child.layout(
          offset,
          top,
          offset + child.measuredWidth,
          bottom
        )
        // Gone and invisible children take no slot, because offset only advances for visible ones.
        offset += (child.measuredWidth + this.mSpacing)
      }
    }
  }

  /**
   * Each child's own LayoutParams are ignored. Width and height fall back to content plus padding
   * whenever the spec is not EXACTLY. In AT_MOST mode that result is not capped by the spec size.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // We assume that children view's width and height are fixed.
    // So we just compute parent's size here.

    val surroundingWidthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
    var surroundingWidth: Int = MeasureSpec.getSize(widthMeasureSpec)

    val surroundingHeightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
    var surroundingHeight: Int = MeasureSpec.getSize(heightMeasureSpec)

    val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
      this.mAvatarSize + this.mBorderWidth,
      MeasureSpec.EXACTLY
    )

    val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
      this.mAvatarSize,
      MeasureSpec.EXACTLY
    )

    // Measure all children directly.
    (0 until this.childCount).forEach { index ->
      this.getChildAt(
        index
      ).measure(
        childWidthMeasureSpec,
        childHeightMeasureSpec
      )
    }

    // Determine self measured w&h.
    if (surroundingWidthMode != MeasureSpec.EXACTLY) {
      // Example: 134 used plus 10 + 10 padding gives a measured width of 154.
      val accumulatedWidth = this.getUsedWidth() +
          this.paddingLeft +
          this.paddingRight
      surroundingWidth = accumulatedWidth
    }

    if (surroundingHeightMode != MeasureSpec.EXACTLY) {
      val accumulatedHeight = this.mAvatarSize +
          this.paddingTop +
          this.paddingBottom
      surroundingHeight = accumulatedHeight
    }
    // Apply for this ViewGroup's measured width and height.
    this.setMeasuredDimension(
      /* measuredWidth = */ surroundingWidth,
      /* measuredHeight = */ surroundingHeight
    )
  }
}
