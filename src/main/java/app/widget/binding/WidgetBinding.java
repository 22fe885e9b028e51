/*
 * Holds the views of one of several layouts as a root plus five generic child slots, with
 * layoutType recording which layout it came from so getRoot() can cast the root to match. The
 * factory methods inflate a layout or take an existing view, look up each required child by ID in
 * a fixed order, and either hand the found views to a constructor or throw an exception naming the
 * first ID that was missing. Each specialised constructor fixes layoutType and decides which of
 * its arguments go into the five slots.
 */
package app.widget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bradalor.birth.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import io.belvinor.android.box.setting.SettingItemView;
import io.belvinor.android.box.ui.dialog.AccessibilityTutorialDialogView;

public final class WidgetBinding implements ViewBinding {
    // Selects which layout this binding wraps; decides the root's type in getRoot()
    public final int layoutType;
    /**
     * Root of the bound layout; its runtime class must match what getRoot() casts to for the
     * current layoutType, or getRoot() throws ClassCastException.
     */
    public final ViewGroup rootView;
    public final View firstChild;
    public final View secondChild;
    public final View thirdChild;
    public final View fourthChild;
    public final View fifthChild;

    /**
     * General constructor: slots are filled in argument order and layoutType is taken as given, so
     * it is the only way to get type 2 or a value outside 0 to 6, for which getRoot() casts to
     * RelativeLayout or SettingItemView.
     */
    public WidgetBinding(ViewGroup root, ImageView imageView, View secondView, View thirdView, TextView fourthView, TextView fifthView, int layoutType) {
        this.layoutType = layoutType;
        this.rootView = root;
        this.firstChild = imageView;
        this.secondChild = secondView;
        this.thirdChild = thirdView;
        this.fourthChild = fourthView;
        this.fifthChild = fifthView;
    }

    public static WidgetBinding inflateBattery(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
        // root and is not attached anywhere.
        View inflate = layoutInflater.inflate(R.layout.layout_battery_widget_2x2, (ViewGroup) null, false);
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names exactly that view; for example, a missing ivFace leaves i at
        // R.id.ivFace.
        int i = R.id.ivCharing;
        ImageView chargingIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivCharing);
        if (chargingIcon != null) {
            i = R.id.ivFace;
            ImageView faceIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivFace);
            if (faceIcon != null) {
                i = R.id.layBattery;
                // The layBattery frame only has to be present; it is not stored in any slot.
                if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layBattery)) != null) {
                    i = R.id.layProgress;
                    FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layProgress);
                    if (progressLayout != null) {
                        i = R.id.tvBatteryPercent;
                        TextView batteryPercentText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvBatteryPercent);
                        if (batteryPercentText != null) {
                            i = R.id.tvTitle;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                            if (titleText != null) {
                                // Goes to the layout-1 constructor, which reorders these arguments
                                // into the slots.
                                return new WidgetBinding((ConstraintLayout) inflate, chargingIcon, faceIcon, progressLayout, batteryPercentText, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public static WidgetBinding inflateSentence(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.layout_sentence_widget_2, (ViewGroup) null, false);
        // Same lookup chain as inflateBattery: i tracks the current ID so the exception names the
        // first missing view.
        int i = R.id.ivAuthorLogo;
        ImageView authorLogo = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivAuthorLogo);
        if (authorLogo != null) {
            i = R.id.ivMark;
            ImageView markIcon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivMark);
            if (markIcon != null) {
                i = R.id.tvAuthor;
                TextView authorText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvAuthor);
                if (authorText != null) {
                    i = R.id.tvContent;
                    TextView contentText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvContent);
                    if (contentText != null) {
                        i = R.id.tvDate;
                        TextView dateText = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvDate);
                        if (dateText != null) {
                            // Type 4: slots one to five hold the author logo, mark icon, author,
                            // content and date text, in that order.
                            return new WidgetBinding((ConstraintLayout) inflate, authorLogo, markIcon, authorText, contentText, dateText, 4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Unlike the inflate methods this binds a view that already exists; the view must be a
     * ConstraintLayout or the cast at the return throws ClassCastException. The barrier must be
     * present but is not stored.
     */
    public static WidgetBinding bind(View view) {
        int i = R.id.barrier;
        if (((Barrier) ViewBindings.findChildViewById(view, R.id.barrier)) != null) {
            i = R.id.ivIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (icon != null) {
                i = R.id.lottieView;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieView);
                if (lottieAnimationView != null) {
                    i = R.id.point;
                    View point = ViewBindings.findChildViewById(view, R.id.point);
                    if (point != null) {
                        i = R.id.tvBadge;
                        TextView badgeText = (TextView) ViewBindings.findChildViewById(view, R.id.tvBadge);
                        if (badgeText != null) {
                            i = R.id.tvContent;
                            TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                            if (contentText != null) {
                                // Type 5 with icon, Lottie view, point, badge and content text in
                                // slots one to five.
                                return new WidgetBinding((ConstraintLayout) view, icon, lottieAnimationView, point, badgeText, contentText, 5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Layout-1 constructor: slot order differs from argument order, with firstChild the progress
     * frame, the charging and face icons in second and third, then percent and title text.
     */
    public WidgetBinding(ConstraintLayout constraintLayout, ImageView chargingIcon, ImageView faceIcon, FrameLayout progressLayout, TextView batteryPercentText, TextView titleText) {
        this.layoutType = 1;
        this.rootView = constraintLayout;
        this.secondChild = chargingIcon;
        this.thirdChild = faceIcon;
        this.firstChild = progressLayout;
        this.fourthChild = batteryPercentText;
        this.fifthChild = titleText;
    }

    /**
     * Type 6: the checkbox, the linear layout and the three texts fill slots one to five.
     */
    public WidgetBinding(AccessibilityTutorialDialogView root, CheckBox checkBox, FrameLayout frameLayout, LinearLayout linearLayout, PlayerView playerView, TextView firstText, TextView secondText, TextView thirdText) {
        this.layoutType = 6;
        this.rootView = root;
        this.firstChild = checkBox;
        this.secondChild = linearLayout;
        this.thirdChild = firstText;
        this.fourthChild = secondText;
        this.fifthChild = thirdText;
    }

    /**
     * Type 0 with a ScrollView root: the three frames take slots one, two and three, the
     * brightness bar slot four and the space slot five.
     */
    public WidgetBinding(ScrollView root, AlphaSlideBar alphaSlideBar, FrameLayout firstFrame, BrightnessSlideBar brightnessSlideBar, FrameLayout secondFrame, ColorPickerView colorPickerView, FrameLayout thirdFrame, Space space) {
        this.layoutType = 0;
        this.rootView = root;
        this.firstChild = firstFrame;
        this.fourthChild = brightnessSlideBar;
        this.secondChild = secondFrame;
        this.thirdChild = thirdFrame;
        this.fifthChild = space;
    }

    /**
     * Type 3: the clock, the plain view, then the first, second and fourth text fill slots one to
     * five.
     */
    public WidgetBinding(ConstraintLayout root, TextClock textClock, View view, ImageView firstImage, ImageView secondImage, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.layoutType = 3;
        this.rootView = root;
        this.firstChild = textClock;
        this.secondChild = view;
        this.thirdChild = firstText;
        this.fourthChild = secondText;
        this.fifthChild = fourthText;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutType) {
            case 0:
                return (ScrollView) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (RelativeLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (ConstraintLayout) this.rootView;
            case 6:
                return (AccessibilityTutorialDialogView) this.rootView;
            default:
                return (SettingItemView) this.rootView;
        }
    }
}
