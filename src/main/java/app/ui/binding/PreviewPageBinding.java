/*
 * Gives typed access to the views of two different inflated layouts through one set of fields. The
 * static bind and bindBattery look up every required child by id and stop at the first one that is
 * absent, throwing with its resource name. Otherwise they pass the views they found to the
 * matching constructor. The constructor chosen fixes layoutVariant, and the battery constructor
 * places its views into fields named after the preview layout, so what a field holds depends on
 * which factory built the object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradalor.birth.R;
import com.google.android.exoplayer2.ui.PlayerView;

import io.belvinor.android.box.view.TriangleProgressView;

/**
 * Binding shared by two layouts. Fields are named after the preview layout ({@link #bind});
 * {@link #bindBattery} fills the same fields, in the same order, with the battery layout's views.
 */
public final class PreviewPageBinding implements ViewBinding {
  /** 0 for the preview layout, 1 for the battery layout. */
  public final int layoutVariant;

  /**
   * The root in both variants; each factory casts the passed root to FrameLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Battery variant: holds that layout's btnCancel view.
   */
  @NonNull
  public final TextView btnBack;

  /**
   * Battery variant: holds that layout's btnDetail TextView.
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * Filled from the view with id btnOk in both variants.
   */
  @NonNull
  public final TextView btnOk;

  /**
   * Typed as View because the preview layout supplies a Group here and the battery layout supplies
   * its btnUse FrameLayout.
   */
  @NonNull
  public final View btnGroup;

  /**
   * Battery variant: holds layBattery, a ConstraintLayout, not that layout's btnDetail.
   */
  @NonNull
  public final ConstraintLayout btnDetail;

  /**
   * Battery variant: holds layBatteryCase.
   */
  @NonNull
  public final ConstraintLayout btnUse;

  /**
   * Battery variant: holds layBatteryLeft; that layout's own layContainer, a FrameLayout, goes to
   * previewBtnGroup instead.
   */
  @NonNull
  public final ConstraintLayout layContainer;

  /**
   * Preview variant: a Group; battery variant: the layBatteryRight ConstraintLayout.
   */
  @NonNull
  public final View btnVipGroup;

  /**
   * Battery variant: holds the layBottom RelativeLayout.
   */
  @NonNull
  public final View normalGroup;

  /**
   * Battery variant: holds that layout's layContainer FrameLayout.
   */
  @NonNull
  public final View previewBtnGroup;

  /**
   * Battery variant: holds the layPlayer FrameLayout.
   */
  @NonNull
  public final View previewGroup;

  /**
   * Preview variant: an ImageView; battery variant: the layVolume ConstraintLayout, so casting it
   * to ImageView fails there.
   */
  @NonNull
  public final View ivBg;

  /**
   * Filled from the playerView id in both variants.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Battery variant: holds the progressBattery ProgressBar.
   */
  @NonNull
  public final View ivCamera;

  /**
   * Battery variant: holds progressBatteryCase.
   */
  @NonNull
  public final View ivFlash;

  /**
   * Battery variant: holds progressBatteryLeft.
   */
  @NonNull
  public final View ivVip;

  /**
   * Battery variant: holds progressBatteryRight, not the vipMark view that bindBattery also looks
   * up.
   */
  @NonNull
  public final View vipMark;

  /**
   * Preview variant: a PlayerView; battery variant: the progressVolume TriangleProgressView.
   */
  @NonNull
  public final View previewPlayerView;

  /**
   * Battery variant: holds that layout's tvBattery text view.
   */
  @NonNull
  public final TextView btnPreviewOk;

  /**
   * Battery variant: holds tvBatteryCase, because that layout's tvBattery has already gone to
   * btnPreviewOk.
   */
  @NonNull
  public final TextView tvBattery;

  /**
   * Battery variant: holds tvBatteryLeft.
   */
  @NonNull
  public final TextView tvDate;

  /**
   * Battery variant: holds tvBatteryRight.
   */
  @NonNull
  public final TextView tvVipTips;

  /**
   * Preview variant: a plain View; battery variant: the tvTitle TextView.
   */
  @NonNull
  public final View spaceBetweenBtn;

  /**
   * Preview variant: a TextClock; battery variant: the tvVolume TextView, which is why the field
   * is typed TextView.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Builds the preview variant: each view goes into the field of the same name, and the narrower
   * parameter types such as Group, TextClock and ImageView are widened to the field types.
   */
  public PreviewPageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout btnDetail, @NonNull Group btnGroup,
      @NonNull TextView btnOk, @NonNull TextView btnPreviewOk, @NonNull ConstraintLayout btnUse,
      @NonNull Group btnVipGroup, @NonNull ImageView ivBg, @NonNull ImageView ivCamera,
      @NonNull ImageView ivFlash, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout layContainer, @NonNull Group normalGroup,
      @NonNull PlayerView playerView, @NonNull Group previewBtnGroup,
      @NonNull Group previewGroup, @NonNull PlayerView previewPlayerView,
      @NonNull View spaceBetweenBtn, @NonNull TextView tvBattery, @NonNull TextView tvDate,
      @NonNull TextClock tvTime, @NonNull TextView tvVipTips, @NonNull ImageView vipMark) {
    this.layoutVariant = 0;
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnDetail = btnDetail;
    this.btnGroup = btnGroup;
    this.btnOk = btnOk;
    this.btnPreviewOk = btnPreviewOk;
    this.btnUse = btnUse;
    this.btnVipGroup = btnVipGroup;
    this.ivBg = ivBg;
    this.ivCamera = ivCamera;
    this.ivFlash = ivFlash;
    this.ivVip = ivVip;
    this.layContainer = layContainer;
    this.normalGroup = normalGroup;
    this.playerView = playerView;
    this.previewBtnGroup = previewBtnGroup;
    this.previewGroup = previewGroup;
    this.previewPlayerView = previewPlayerView;
    this.spaceBetweenBtn = spaceBetweenBtn;
    this.tvBattery = tvBattery;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvVipTips = tvVipTips;
    this.vipMark = vipMark;
  }

  /**
   * Matches by position, never by name: the 24 views after the root fill the 24 remaining fields
   * in declaration order. For example, the third parameter, btnOk, lands in btnOk only because
   * both are third, while the nineteenth, tvBattery, lands in btnPreviewOk.
   */
  public PreviewPageBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDetail, @NonNull TextView btnOk, @NonNull FrameLayout btnUse,
      @NonNull ConstraintLayout layBattery, @NonNull ConstraintLayout layBatteryCase,
      @NonNull ConstraintLayout layBatteryLeft, @NonNull ConstraintLayout layBatteryRight,
      @NonNull RelativeLayout layBottom, @NonNull FrameLayout layContainer,
      @NonNull FrameLayout layPlayer, @NonNull ConstraintLayout layVolume,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBattery,
      @NonNull ProgressBar progressBatteryCase, @NonNull ProgressBar progressBatteryLeft,
      @NonNull ProgressBar progressBatteryRight, @NonNull TriangleProgressView progressVolume,
      @NonNull TextView tvBattery, @NonNull TextView tvBatteryCase,
      @NonNull TextView tvBatteryLeft, @NonNull TextView tvBatteryRight,
      @NonNull TextView tvTitle, @NonNull TextView tvVolume) {
    this.layoutVariant = 1;
    this.rootView = rootView;
    this.btnBack = btnCancel;
    this.btnCancel = btnDetail;
    this.btnOk = btnOk;
    this.btnGroup = btnUse;
    this.btnDetail = layBattery;
    this.btnUse = layBatteryCase;
    this.layContainer = layBatteryLeft;
    this.btnVipGroup = layBatteryRight;
    this.normalGroup = layBottom;
    this.previewBtnGroup = layContainer;
    this.previewGroup = layPlayer;
    this.ivBg = layVolume;
    this.playerView = playerView;
    this.ivCamera = progressBattery;
    this.ivFlash = progressBatteryCase;
    this.ivVip = progressBatteryLeft;
    this.vipMark = progressBatteryRight;
    this.previewPlayerView = progressVolume;
    this.btnPreviewOk = tvBattery;
    this.tvBattery = tvBatteryCase;
    this.tvDate = tvBatteryLeft;
    this.tvVipTips = tvBatteryRight;
    this.spaceBetweenBtn = tvTitle;
    this.tvTime = tvVolume;
  }

  /**
   * Both branches return the same FrameLayout, so the root is always the view passed to whichever
   * factory built the binding.
   */
  @Override
  @NonNull
  public final View getRoot() {
    switch (layoutVariant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Expects the preview layout's root. Lookups run in alphabetical order of id name and stop at
   * the first absent one, so if btnCancel and tvTime are both missing, the exception names
   * btnCancel.
   */
  @NonNull
  public static PreviewPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any break skips the return at the end of this block and lands on the throw below; completing
    // the block always returns.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when no view with this id exists under rootView; id is
      // already set, so the break reports this view.
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      ConstraintLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnGroup;
      Group btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnPreviewOk;
      TextView btnPreviewOk = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewOk == null) {
        break missingId;
      }

      id = R.id.btnUse;
      ConstraintLayout btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.btnVipGroup;
      Group btnVipGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnVipGroup == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layContainer;
      ConstraintLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.normalGroup;
      Group normalGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalGroup == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewBtnGroup;
      Group previewBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewBtnGroup == null) {
        break missingId;
      }

      id = R.id.previewGroup;
      Group previewGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewGroup == null) {
        break missingId;
      }

      id = R.id.previewPlayerView;
      PlayerView previewPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerView == null) {
        break missingId;
      }

      id = R.id.spaceBetweenBtn;
      View spaceBetweenBtn = ViewBindings.findChildViewById(rootView, id);
      if (spaceBetweenBtn == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvPreviewTips;
      TextView tvPreviewTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTips == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUseItem;
      TextView tvUseItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUseItem == null) {
        break missingId;
      }

      id = R.id.tvVipTips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      id = R.id.vipMark;
      ImageView vipMark = ViewBindings.findChildViewById(rootView, id);
      if (vipMark == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; none of the lookups above checks
      // the root's type.
      return new PreviewPageBinding((FrameLayout) rootView, btnBack, btnCancel, btnDetail, btnGroup,
          btnOk, btnPreviewOk, btnUse, btnVipGroup, ivBg, ivCamera, ivFlash, ivVip, layContainer,
          normalGroup, playerView, previewBtnGroup, previewGroup, previewPlayerView,
          spaceBetweenBtn, tvBattery, tvDate, tvTime, tvVipTips, vipMark);
    }
    // Turns the failed id into its full resource name (package:type/entry) for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends here, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Expects the battery layout's root. Its required ids differ from bind's: btnBack is not needed,
   * while barrier and the battery, volume and progress containers are. Ids shared by name, such as
   * btnDetail, are looked up with different view types, so passing a layout to the wrong factory
   * fails with a missing id or a ClassCastException.
   */
  @NonNull
  public static PreviewPageBinding bindBattery(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is alphabetical here too, so barrier is reported first when several ids are
      // missing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      // Typed TextView here, unlike the ConstraintLayout btnDetail that bind requires; this view
      // ends up in the btnCancel field.
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnUse;
      FrameLayout btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.ivBatteryCase;
      ImageView ivBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryCase == null) {
        break missingId;
      }

      id = R.id.ivBatteryDot;
      ImageView ivBatteryDot = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDot == null) {
        break missingId;
      }

      id = R.id.ivBatteryDotCase;
      ImageView ivBatteryDotCase = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDotCase == null) {
        break missingId;
      }

      id = R.id.ivBatteryDotLeft;
      ImageView ivBatteryDotLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDotLeft == null) {
        break missingId;
      }

      id = R.id.ivBatteryDotRight;
      ImageView ivBatteryDotRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDotRight == null) {
        break missingId;
      }

      id = R.id.ivBatteryLeft;
      ImageView ivBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLeft == null) {
        break missingId;
      }

      id = R.id.ivBatteryRight;
      ImageView ivBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryRight == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.layBattery;
      ConstraintLayout layBattery = ViewBindings.findChildViewById(rootView, id);
      if (layBattery == null) {
        break missingId;
      }

      id = R.id.layBatteryCase;
      ConstraintLayout layBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryCase == null) {
        break missingId;
      }

      id = R.id.layBatteryLeft;
      ConstraintLayout layBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryLeft == null) {
        break missingId;
      }

      id = R.id.layBatteryProgress;
      RelativeLayout layBatteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryProgress == null) {
        break missingId;
      }

      id = R.id.layBatteryProgressCase;
      RelativeLayout layBatteryProgressCase = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryProgressCase == null) {
        break missingId;
      }

      id = R.id.layBatteryProgressLeft;
      RelativeLayout layBatteryProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryProgressLeft == null) {
        break missingId;
      }

      id = R.id.layBatteryProgressRight;
      RelativeLayout layBatteryProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryProgressRight == null) {
        break missingId;
      }

      id = R.id.layBatteryRight;
      ConstraintLayout layBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (layBatteryRight == null) {
        break missingId;
      }

      id = R.id.layBottom;
      RelativeLayout layBottom = ViewBindings.findChildViewById(rootView, id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layContainer;
      // This FrameLayout becomes the previewBtnGroup field, not layContainer.
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.layContent;
      ConstraintLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layPlayer;
      FrameLayout layPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layPlayer == null) {
        break missingId;
      }

      id = R.id.layVolume;
      ConstraintLayout layVolume = ViewBindings.findChildViewById(rootView, id);
      if (layVolume == null) {
        break missingId;
      }

      id = R.id.layVolumeProgress;
      RelativeLayout layVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (layVolumeProgress == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBattery;
      ProgressBar progressBattery = ViewBindings.findChildViewById(rootView, id);
      if (progressBattery == null) {
        break missingId;
      }

      id = R.id.progressBatteryCase;
      ProgressBar progressBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (progressBatteryCase == null) {
        break missingId;
      }

      id = R.id.progressBatteryLeft;
      ProgressBar progressBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBatteryLeft == null) {
        break missingId;
      }

      id = R.id.progressBatteryRight;
      ProgressBar progressBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (progressBatteryRight == null) {
        break missingId;
      }

      id = R.id.progressVolume;
      TriangleProgressView progressVolume = ViewBindings.findChildViewById(rootView, id);
      if (progressVolume == null) {
        break missingId;
      }

      id = R.id.tvBattery;
      // This view becomes btnPreviewOk; the tvBattery field receives tvBatteryCase instead.
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvBatteryCase;
      TextView tvBatteryCase = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryCase == null) {
        break missingId;
      }

      id = R.id.tvBatteryLeft;
      TextView tvBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLeft == null) {
        break missingId;
      }

      id = R.id.tvBatteryRight;
      TextView tvBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.vipMark;
      ImageView vipMark = ViewBindings.findChildViewById(rootView, id);
      if (vipMark == null) {
        break missingId;
      }

      // Arguments follow the battery constructor's parameter order, which assigns them to fields
      // by position.
      return new PreviewPageBinding((FrameLayout) rootView, btnCancel, btnDetail, btnOk, btnUse,
          layBattery, layBatteryCase, layBatteryLeft, layBatteryRight, layBottom, layContainer,
          layPlayer, layVolume, playerView, progressBattery, progressBatteryCase,
          progressBatteryLeft, progressBatteryRight, progressVolume, tvBattery, tvBatteryCase,
          tvBatteryLeft, tvBatteryRight, tvTitle, tvVolume);
    }
    // Same reporting as bind: the name of the first missing id in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
