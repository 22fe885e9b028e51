/*
 * Binds a summary card whose root is an ObreNiaCardView: bind resolves thirty-three children by id
 * through the shared find helper and passes them positionally to the constructor, which copies
 * each into a public final field. Unlike the nested lookups in the other bindings, every presence
 * check lives in find. Because Java evaluates arguments left to right, the first missing id in the
 * argument list is the one reported. getRoot returns the card view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bradalor.birth.R;

import io.belvinor.android.box.ui.obrenia.ObreNiaCardView;

/**
 * Binding whose root is an ObreNiaCardView. It holds image views, three RecyclerView lists
 * and text views for the summary card.
 */
public final class ObreNiaBinding implements ViewBinding {
    public final ObreNiaCardView cardView;
    /**
     * As bind passes them, icon1 holds ivAnnualApp, icon2 to icon4 hold ivAppTop1 to ivAppTop3,
     * icon5 holds ivCpu, icon6 holds ivIcon and icon7 holds ivMusicApp.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;
    /**
     * list1 to list3 hold rvAppList1 to rvAppList3, in that order.
     */
    public final RecyclerView list1;
    public final RecyclerView list2;
    public final RecyclerView list3;
    /**
     * From text12 on, the fields follow the alphabetical text ids: text12 is tvActiveTime, text13
     * is tvAnnualAppSubtitle, text14 to text19 alternate tvAppTopN and tvAppTopNTime for N from 1
     * to 3, text20 is tvCPUInfo, and text32 and text33 are tvUseTotalTimeHour and
     * tvUseTotalTimeMin.
     */
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;
    public final TextView text15;
    public final TextView text16;
    public final TextView text17;
    public final TextView text18;
    public final TextView text19;
    public final TextView text20;
    public final TextView text21;
    public final TextView text22;
    public final TextView text23;
    public final TextView text24;
    public final TextView text25;
    public final TextView text26;
    public final TextView text27;
    public final TextView text28;
    public final TextView text29;
    public final TextView text30;
    public final TextView text31;
    public final TextView text32;
    public final TextView text33;

    /**
     * The constructor takes seven images, three lists and 23 text views (txt11 to txt33), all by
     * position. Field numbers match parameter numbers.
     */
    public ObreNiaBinding(ObreNiaCardView root, ImageView img1, ImageView img2, ImageView img3, ImageView img4, ImageView img5, ImageView img6, ImageView img7,
                                 RecyclerView list1, RecyclerView list2, RecyclerView list3,
                                 TextView txt11, TextView txt12, TextView txt13, TextView txt14, TextView txt15,
                                 TextView txt16, TextView txt17, TextView txt18, TextView txt19, TextView txt20,
                                 TextView txt21, TextView txt22, TextView txt23, TextView txt24, TextView txt25,
                                 TextView txt26, TextView txt27, TextView txt28, TextView txt29, TextView txt30,
                                 TextView txt31, TextView txt32, TextView txt33) {
        // Stores the references without null checks; bind's find calls have already rejected
        // missing views before the constructor runs.
        this.cardView = root;
        this.icon1 = img1;
        this.icon2 = img2;
        this.icon3 = img3;
        this.icon4 = img4;
        this.icon5 = img5;
        this.icon6 = img6;
        this.icon7 = img7;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.text11 = txt11;
        this.text12 = txt12;
        this.text13 = txt13;
        this.text14 = txt14;
        this.text15 = txt15;
        this.text16 = txt16;
        this.text17 = txt17;
        this.text18 = txt18;
        this.text19 = txt19;
        this.text20 = txt20;
        this.text21 = txt21;
        this.text22 = txt22;
        this.text23 = txt23;
        this.text24 = txt24;
        this.text25 = txt25;
        this.text26 = txt26;
        this.text27 = txt27;
        this.text28 = txt28;
        this.text29 = txt29;
        this.text30 = txt30;
        this.text31 = txt31;
        this.text32 = txt32;
        this.text33 = txt33;
    }

    /**
     * Binds layout_annual_summary_card inflated into its ObreNiaCardView: the views are passed to the
     * constructor in the order of their ids (images, lists, texts, each alphabetical).
     */
    public static ObreNiaBinding bind(View root) {
        // The root cast is evaluated first, so a root of another class fails with
        // ClassCastException before any lookup. The find calls then run in argument order: if
        // ivCpu is absent, the four image lookups before it succeed and the fifth throws, so no
        // list or text id is checked.
        return new ObreNiaBinding((ObreNiaCardView) root,
                (ImageView) find(root, R.id.ivAnnualApp),
                (ImageView) find(root, R.id.ivAppTop1),
                (ImageView) find(root, R.id.ivAppTop2),
                (ImageView) find(root, R.id.ivAppTop3),
                (ImageView) find(root, R.id.ivCpu),
                (ImageView) find(root, R.id.ivIcon),
                (ImageView) find(root, R.id.ivMusicApp),
                (RecyclerView) find(root, R.id.rvAppList1),
                (RecyclerView) find(root, R.id.rvAppList2),
                (RecyclerView) find(root, R.id.rvAppList3),
                (TextView) find(root, R.id.tv2022),
                (TextView) find(root, R.id.tvActiveTime),
                (TextView) find(root, R.id.tvAnnualAppSubtitle),
                (TextView) find(root, R.id.tvAppTop1),
                (TextView) find(root, R.id.tvAppTop1Time),
                (TextView) find(root, R.id.tvAppTop2),
                (TextView) find(root, R.id.tvAppTop2Time),
                (TextView) find(root, R.id.tvAppTop3),
                (TextView) find(root, R.id.tvAppTop3Time),
                (TextView) find(root, R.id.tvCPUInfo),
                (TextView) find(root, R.id.tvLatestTime),
                (TextView) find(root, R.id.tvMusicAppTime),
                (TextView) find(root, R.id.tvMusicAppTitle),
                (TextView) find(root, R.id.tvNickname),
                (TextView) find(root, R.id.tvOsName),
                (TextView) find(root, R.id.tvPhoneInfo),
                (TextView) find(root, R.id.tvSignal),
                (TextView) find(root, R.id.tvSummaryDefeat),
                (TextView) find(root, R.id.tvTopAppTitle),
                (TextView) find(root, R.id.tvUnlockTimeCount),
                (TextView) find(root, R.id.tvUseAppCount),
                (TextView) find(root, R.id.tvUseTotalTimeHour),
                (TextView) find(root, R.id.tvUseTotalTimeMin));
    }

    /**
     * Looks up the id among root's descendants and returns a non-null view; the caller's cast then
     * raises ClassCastException if that view has a different class.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message joins the fixed prefix with the full resource name of the id, matching
            // the text that the other bindings in this package throw.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Returns the ObreNiaCardView passed as root.
        return this.cardView;
    }
}
