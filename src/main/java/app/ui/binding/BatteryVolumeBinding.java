/*
 * Holds typed references to the child views of one inflated layout whose root is a FrameLayout,
 * and builds them from that root. The static bind looks up 36 child ids in a fixed order and stops
 * at the first one it cannot find, throwing with that id's resource name. When every id is found,
 * it passes the root and 26 of the found views to the constructor. The other ten ids are only
 * checked for presence and are not kept. The fields are final, so a binding always points at the
 * views it was built with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

import io.belvinor.android.box.view.TriangleProgressView;

/**
 * getRoot hands back the FrameLayout root, so callers attach that view and use the fields below to
 * reach its children.
 */
public final class BatteryVolumeBinding implements ViewBinding {
  /**
   * Set by bind from a cast of the view it was given, so this root is always the layout's top
   * FrameLayout and is never found by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final FrameLayout btnUse;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references at once, so
   * toggling the two groups switches whole sets of battery views.
   */
  @NonNull
  public final Group groupSingleBattery;

  @NonNull
  public final Group groupTotalBattery;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBatteryLeft;

  @NonNull
  public final ImageView ivBatteryRight;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ConstraintLayout layBattery;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final ConstraintLayout layVolume;

  @NonNull
  public final ProgressBar progressBattery;

  @NonNull
  public final ProgressBar progressBatteryLeft;

  @NonNull
  public final ProgressBar progressBatteryRight;

  @NonNull
  public final TriangleProgressView progressVolume;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBatteryLeft;

  @NonNull
  public final TextView tvBatteryRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final ImageView vipMark;

  public BatteryVolumeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnDetail, @NonNull TextView btnOk, @NonNull FrameLayout btnUse,
      @NonNull Group groupSingleBattery, @NonNull Group groupTotalBattery,
      @NonNull ImageView ivBattery, @NonNull ImageView ivBatteryLeft,
      @NonNull ImageView ivBatteryRight, @NonNull ImageView ivError, @NonNull ImageView ivImage,
      @NonNull ImageView ivVolume, @NonNull ConstraintLayout layBattery,
      @NonNull FrameLayout layContainer, @NonNull ConstraintLayout layContent,
      @NonNull ConstraintLayout layVolume, @NonNull ProgressBar progressBattery,
      @NonNull ProgressBar progressBatteryLeft, @NonNull ProgressBar progressBatteryRight,
      @NonNull TriangleProgressView progressVolume, @NonNull TextView tvBattery,
      @NonNull TextView tvBatteryLeft, @NonNull TextView tvBatteryRight, @NonNull TextView tvTitle,
      @NonNull TextView tvVolume, @NonNull ImageView vipMark) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDetail = btnDetail;
    this.btnOk = btnOk;
    this.btnUse = btnUse;
    this.groupSingleBattery = groupSingleBattery;
    this.groupTotalBattery = groupTotalBattery;
    this.ivBattery = ivBattery;
    this.ivBatteryLeft = ivBatteryLeft;
    this.ivBatteryRight = ivBatteryRight;
    this.ivError = ivError;
    this.ivImage = ivImage;
    this.ivVolume = ivVolume;
    this.layBattery = layBattery;
    this.layContainer = layContainer;
    this.layContent = layContent;
    this.layVolume = layVolume;
    this.progressBattery = progressBattery;
    this.progressBatteryLeft = progressBatteryLeft;
    this.progressBatteryRight = progressBatteryRight;
    this.progressVolume = progressVolume;
    this.tvBattery = tvBattery;
    this.tvBatteryLeft = tvBatteryLeft;
    this.tvBatteryRight = tvBatteryRight;
    this.tvTitle = tvTitle;
    this.tvVolume = tvVolume;
    this.vipMark = vipMark;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Each find searches the views beneath the root and returns null when no descendant has the id.
   * Each id is written to id before its lookup, so when a lookup fails and the code breaks out of
   * the block, id still holds the id that failed. Success returns from inside the block; falling
   * out of it can only mean a view was missing.
   */
  @NonNull
  public static BatteryVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first but not stored, so a layout lacking this Barrier fails to bind even though
      // no field needs it.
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

      id = R.id.groupSingleBattery;
      Group groupSingleBattery = ViewBindings.findChildViewById(rootView, id);
      if (groupSingleBattery == null) {
        break missingId;
      }

      id = R.id.groupTotalBattery;
      Group groupTotalBattery = ViewBindings.findChildViewById(rootView, id);
      if (groupTotalBattery == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      // The three dot images are required to exist, but the constructor takes none of them, so
      // they are dropped after this check.
      id = R.id.ivBatteryDot;
      ImageView ivBatteryDot = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryDot == null) {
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

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      // The left, right and progress containers from here to layBatteryRight are also required but
      // not kept. They must stay in this chain so that bind still rejects a layout missing them.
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

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.layContent;
      ConstraintLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layVolume;
      ConstraintLayout layVolume = ViewBindings.findChildViewById(rootView, id);
      if (layVolume == null) {
        break missingId;
      }

      // Same rule as the battery containers: the volume progress container is only checked for
      // presence.
      id = R.id.layVolumeProgress;
      RelativeLayout layVolumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (layVolumeProgress == null) {
        break missingId;
      }

      id = R.id.progressBattery;
      ProgressBar progressBattery = ViewBindings.findChildViewById(rootView, id);
      if (progressBattery == null) {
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
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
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

      // The cast throws ClassCastException if the given root is not a FrameLayout, even after all
      // 36 children were found.
      return new BatteryVolumeBinding((FrameLayout) rootView, btnCancel, btnDetail, btnOk, btnUse,
          groupSingleBattery, groupTotalBattery, ivBattery, ivBatteryLeft, ivBatteryRight, ivError,
          ivImage, ivVolume, layBattery, layContainer, layContent, layVolume, progressBattery,
          progressBatteryLeft, progressBatteryRight, progressVolume, tvBattery, tvBatteryLeft,
          tvBatteryRight, tvTitle, tvVolume, vipMark);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form. For example, if
    // barrier, btnCancel and btnDetail are found but btnOk is not, id still holds R.id.btnOk and
    // the message ends with ":id/btnOk".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that guard against a bad layout must catch NullPointerException here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
