/*
 * Builds a SettingsBinding3 for the fragment_fish_work_countdown_setting layout. The object is
 * called like a function with an inflater, an optional parent and an attach flag. It inflates the
 * layout and attaches it to the parent only when asked. It then searches for 50 child views by ID,
 * one after another, and each search is nested inside the success of the one before it. When all
 * 50 are found, it returns a binding built from the root cast to LinearLayout plus 37 of those
 * views in a fixed positional order. If any search fails, control leaves the nesting with id
 * holding the first missing ID, and a NullPointerException naming that resource is thrown.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.SettingsBinding3
import com.bradalor.birth.R
import com.github.iielse.switchbutton.SwitchView

/**
 * Holds no fields, so separate calls cannot affect each other through it. Implementing Function3
 * lets this object be passed wherever a (LayoutInflater, ViewGroup?, Boolean) -> SettingsBinding3
 * function is expected, and calling it runs invoke.
 */
object FishWorkCountdownSettingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, SettingsBinding3> {
    /**
     * p1 inflates the layout, p2 is the optional parent and p3 says whether to attach to it. The
     * method either returns a binding whose 37 view references are all non-null or throws; it
     * never returns null and never returns a partly filled binding.
     */
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): SettingsBinding3 {
        // Giving the inflater p2 while passing false for attachToRoot lets it build layout params
        // from the parent without adding the view yet. With a null p2, the root's layout_
        // attributes from the XML are not turned into layout params.
        val rootView = p1.inflate(R.layout.fragment_fish_work_countdown_setting, p2, false)

        // Attachment happens before any search. If a required view is missing later, the exception
        // is thrown with rootView already added to p2.
        if (p3) {
            // With p3 true and p2 null, the !! throws a NullPointerException here, before any view
            // is searched. Its message is not the missing-view text used further down.
            p2!!.addView(rootView)
        }

        // id is a var that is overwritten directly before every search. Whatever it holds when the
        // nesting is left is the ID named in the exception, so moving an assignment away from its
        // own search would make the message name the wrong view.
        var id = R.id.checkboxFriday
        // findChildViewById searches each child of rootView and that child's descendants, not
        // rootView itself, and returns null when nothing matches. It does not filter by class, so
        // the CheckBox type states what the layout is expected to hold at this ID rather than
        // checking it.
        val friday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

        // None of the ifs in this chain has an else. A null result skips every inner block and
        // control drops to the resource-name lookup below the nesting. Here that reports
        // checkboxFriday, since id still holds its value.
        if (friday != null) {
            // The seven checkboxes are searched in alphabetical order of their ID names, not in
            // weekday order: Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday.
            id = R.id.checkboxMonday
            // monday becomes the third constructor argument, after the cast root and friday. The
            // binding takes the checkboxes in the same alphabetical order as this search.
            val monday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

            // Reached only with friday found. If monday is null, id already holds
            // R.id.checkboxMonday, so the exception message ends with id/checkboxMonday.
            if (monday != null) {
                // Only the first missing view is ever reported. For example, with checkboxSaturday
                // and layBoss both absent from the layout, the message names checkboxSaturday,
                // because the search for layBoss is never reached.
                id = R.id.checkboxSaturday
                // saturday becomes argument 4 of the binding.
                val saturday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

                // Each success adds one more level of nesting. The single return sits inside 50
                // nested ifs, one per search, so any edit to the set of views must keep that
                // structure balanced.
                if (saturday != null) {
                    // Sunday comes after Saturday here only because the ID names sort that way.
                    id = R.id.checkboxSunday
                    // sunday becomes argument 5.
                    val sunday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

                    // Four checkboxes have been found at this depth. A null here makes the
                    // reported name checkboxSunday, and 46 searches are skipped.
                    if (sunday != null) {
                        // Thursday is searched before Tuesday and Wednesday, again following the
                        // spelling of the IDs.
                        id = R.id.checkboxThursday
                        // thursday becomes argument 6.
                        val thursday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

                        // If checkboxThursday is absent, the remaining 45 searches are skipped and
                        // only this ID is reported.
                        if (thursday != null) {
                            // The sixth checkbox ID is set before its search, so a failure names
                            // checkboxTuesday.
                            id = R.id.checkboxTuesday
                            // tuesday becomes argument 7.
                            val tuesday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

                            // Six of the seven checkboxes are known at this depth.
                            if (tuesday != null) {
                                // This is the last CheckBox ID in the chain.
                                id = R.id.checkboxWednesday
                                // wednesday completes the checkbox group as argument 8. The
                                // constructor keeps the same alphabetical order as the search, so
                                // argument 2 is Friday, not Monday.
                                val wednesday = ViewBindings.findChildViewById<CheckBox>(rootView, id)

                                // Once this passes, all seven CheckBox searches have succeeded and
                                // the chain moves on to container views.
                                if (wednesday != null) {
                                    // layBoss is the first ID searched under a type other than
                                    // CheckBox.
                                    id = R.id.layBoss
                                    // Declared as ConstraintLayout; it becomes argument 9 of the
                                    // binding.
                                    val layBoss = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)

                                    // Eight views are now in hand. Only at this depth does the
                                    // code depend on the class of the root itself.
                                    if (layBoss != null) {
                                        // The cast runs only after the first eight searches
                                        // succeed. If one of them is missing, the missing-view
                                        // exception comes first. If all are present, a root that
                                        // is not a LinearLayout throws ClassCastException here
                                        // instead. The cast root becomes argument 1 of the
                                        // binding.
                                        val linearLayout = rootView as LinearLayout
                                        // The ID is layDinnerEndTime while the local is named
                                        // layoutDinnerEndTime, so searching the code for one
                                        // spelling does not find the other.
                                        id = R.id.layDinnerEndTime
                                        // Declared as ConstraintLayout; it becomes argument 10.
                                        val layoutDinnerEndTime =
                                            ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)

                                        // A null here reports layDinnerEndTime, not the local
                                        // name, because the message is built from the resource
                                        // name held in id.
                                        if (layoutDinnerEndTime != null) {
                                            // The ID layDinnerSetting is stored in a local called
                                            // laySettingDinner, with the two words in the other
                                            // order.
                                            id = R.id.layDinnerSetting
                                            // Searched as LinearLayout. It must exist for the call
                                            // to succeed, yet the binding constructor does not
                                            // receive it.
                                            val laySettingDinner =
                                                ViewBindings.findChildViewById<LinearLayout>(rootView, id)

                                            // If layDinnerSetting is absent, the whole call throws
                                            // even though no constructor argument depends on it.
                                            if (laySettingDinner != null) {
                                                // The ID layDinnerStartTime is stored in the local
                                                // layoutDinnerStartTime.
                                                id = R.id.layDinnerStartTime
                                                // Becomes argument 11. It sits right after
                                                // layoutDinnerEndTime in the constructor because
                                                // laySettingDinner, searched between them, is not
                                                // passed.
                                                val layoutDinnerStartTime =
                                                    ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)

                                                // Eleven searches have succeeded at this depth; a
                                                // null here names layDinnerStartTime.
                                                if (layoutDinnerStartTime != null) {
                                                    // The words are swapped again here: the ID is
                                                    // layEarningsSetting and the local is
                                                    // laySettingEarnings.
                                                    id = R.id.layEarningsSetting
                                                    // Searched as LinearLayout. It is required to exist
                                                    // but is not passed to the binding.
                                                    val laySettingEarnings =
                                                        ViewBindings.findChildViewById<LinearLayout>(
                                                            rootView,
                                                            id
                                                        )

                                                    // A null here names layEarningsSetting, and the
                                                    // remaining 38 searches are skipped.
                                                    if (laySettingEarnings != null) {
                                                        // The ID and the local share the name layEndTime.
                                                        id = R.id.layEndTime
                                                        // Declared as ConstraintLayout; it becomes argument
                                                        // 12.
                                                        val layEndTime =
                                                            ViewBindings.findChildViewById<ConstraintLayout>(
                                                                rootView,
                                                                id
                                                            )

                                                        // Thirteen searches have succeeded; a failure now
                                                        // names layEndTime.
                                                        if (layEndTime != null) {
                                                            // layHourWage has a TextView partner, tvHourWage,
                                                            // that is searched much later in the chain.
                                                            id = R.id.layHourWage
                                                            // Becomes argument 13; tvHourWage is argument 31.
                                                            val layHourWage =
                                                                ViewBindings.findChildViewById<ConstraintLayout>(
                                                                    rootView,
                                                                    id
                                                                )

                                                            // Reaching the inside of this check means
                                                            // layHourWage was found.
                                                            if (layHourWage != null) {
                                                                // This is the ConstraintLayout ID; a TextView with
                                                                // the ID tvIgnoreBatteryOpt is searched separately
                                                                // later.
                                                                id = R.id.layIgnoreBatteryOpt
                                                                // Becomes argument 14. Its TextView partner
                                                                // tvIgnoreBatteryOpt is checked later but is not
                                                                // passed.
                                                                val layIgnoreBatteryOpt =
                                                                    ViewBindings.findChildViewById<ConstraintLayout>(
                                                                        rootView,
                                                                        id
                                                                    )

                                                                // Fifteen searches have succeeded; a null reports
                                                                // layIgnoreBatteryOpt.
                                                                if (layIgnoreBatteryOpt != null) {
                                                                    // This assignment is split over two lines, but like
                                                                    // every other one it must come before its own
                                                                    // search.
                                                                    id =
                                                                        R.id.layLunchEndTime
                                                                    // The ID is layLunchEndTime and the local is
                                                                    // layoutLunchEndTime; it becomes argument 15.
                                                                    val layoutLunchEndTime =
                                                                        ViewBindings.findChildViewById<ConstraintLayout>(
                                                                            rootView,
                                                                            id
                                                                        )

                                                                    // A null here reports layLunchEndTime by its
                                                                    // resource name, even though the local uses the
                                                                    // longer spelling.
                                                                    if (layoutLunchEndTime != null) {
                                                                        // The ID layLunchSetting is stored in the local
                                                                        // laySettingLunch.
                                                                        id =
                                                                            R.id.layLunchSetting
                                                                        // Searched as LinearLayout and not passed to the
                                                                        // binding, the same way the layDinnerSetting and
                                                                        // layEarningsSetting LinearLayouts are handled.
                                                                        val laySettingLunch =
                                                                            ViewBindings.findChildViewById<LinearLayout>(
                                                                                rootView,
                                                                                id
                                                                            )

                                                                        // A missing layLunchSetting fails the call just as a
                                                                        // missing passed view would.
                                                                        if (laySettingLunch != null) {
                                                                            // The ID layLunchStartTime is stored in the local
                                                                            // layoutLunchStartTime.
                                                                            id =
                                                                                R.id.layLunchStartTime
                                                                            // Becomes argument 16. It is adjacent to argument 15
                                                                            // because laySettingLunch, searched between them, is
                                                                            // left out of the argument list.
                                                                            val layoutLunchStartTime =
                                                                                ViewBindings.findChildViewById<ConstraintLayout>(
                                                                                    rootView,
                                                                                    id
                                                                                )

                                                                            // Eighteen searches have succeeded; a failure names
                                                                            // layLunchStartTime.
                                                                            if (layoutLunchStartTime != null) {
                                                                                // layMealNotify is one of four IDs here built on
                                                                                // MealNotify; the others are mealNotifySwitch,
                                                                                // tvMealNotify and tvMealNotifySwitch.
                                                                                id =
                                                                                    R.id.layMealNotify
                                                                                // Declared as ConstraintLayout; it becomes argument
                                                                                // 17.
                                                                                val layMealNotify =
                                                                                    ViewBindings.findChildViewById<ConstraintLayout>(
                                                                                        rootView,
                                                                                        id
                                                                                    )

                                                                                // A null here names layMealNotify, and 31 searches
                                                                                // are skipped.
                                                                                if (layMealNotify != null) {
                                                                                    // This is the last of the four LinearLayout IDs that
                                                                                    // are checked but not passed.
                                                                                    id =
                                                                                        R.id.laySettingTop
                                                                                    // laySettingTop must be present as a LinearLayout
                                                                                    // child. The binding has no argument for it.
                                                                                    val laySettingTop =
                                                                                        ViewBindings.findChildViewById<LinearLayout>(
                                                                                            rootView,
                                                                                            id
                                                                                        )

                                                                                    // Twenty searches have succeeded at this depth.
                                                                                    if (laySettingTop != null) {
                                                                                        // Unlike the other laySetting LinearLayouts, this
                                                                                        // one is passed on.
                                                                                        id =
                                                                                            R.id.laySettingWorkWeekday
                                                                                        // Declared as LinearLayout; laySettingWorkWeekday
                                                                                        // becomes argument 18, the only LinearLayout among
                                                                                        // the constructor arguments apart from the root.
                                                                                        val laySettingWorkWeekday =
                                                                                            ViewBindings
                                                                                                .findChildViewById<LinearLayout>(
                                                                                                    rootView,
                                                                                                    id
                                                                                                )

                                                                                        // A failure here reports laySettingWorkWeekday.
                                                                                        if (laySettingWorkWeekday != null) {
                                                                                            // layStartTime is searched after the lay* containers
                                                                                            // that start with L and M because the chain follows
                                                                                            // ID spelling.
                                                                                            id =
                                                                                                R.id.layStartTime
                                                                                            // Declared as ConstraintLayout; it becomes argument
                                                                                            // 19.
                                                                                            val layStartTime =
                                                                                                ViewBindings
                                                                                                    .findChildViewById<ConstraintLayout>(
                                                                                                        rootView,
                                                                                                        id
                                                                                                    )

                                                                                            // Twenty-two searches have succeeded; a null names
                                                                                            // layStartTime.
                                                                                            if (layStartTime != null) {
                                                                                                // layToolbar is the only FrameLayout ID in the
                                                                                                // chain.
                                                                                                id =
                                                                                                    R.id.layToolbar
                                                                                                // Declared as FrameLayout; it becomes argument 20.
                                                                                                val layToolbar =
                                                                                                    ViewBindings
                                                                                                        .findChildViewById<FrameLayout>(
                                                                                                            rootView,
                                                                                                            id
                                                                                                        )

                                                                                                // Twenty-three searches have succeeded.
                                                                                                if (layToolbar != null) {
                                                                                                    // The ID is layUsagePermission; the local uses the
                                                                                                    // longer spelling layoutUsagePermission.
                                                                                                    id =
                                                                                                        R.id.layUsagePermission
                                                                                                    // Declared as ConstraintLayout; it becomes argument
                                                                                                    // 21.
                                                                                                    val layoutUsagePermission =
                                                                                                        ViewBindings
                                                                                                            .findChildViewById<ConstraintLayout>(
                                                                                                                rootView,
                                                                                                                id
                                                                                                            )

                                                                                                    // Past this check, every ConstraintLayout,
                                                                                                    // LinearLayout and FrameLayout search is done. Only
                                                                                                    // the SwitchView, the Toolbar and the TextViews
                                                                                                    // remain.
                                                                                                    if (layoutUsagePermission != null) {
                                                                                                        // mealNotifySwitch is the one ID searched as a
                                                                                                        // SwitchView.
                                                                                                        id =
                                                                                                            R.id.mealNotifySwitch
                                                                                                        // Declared as the SwitchView class from
                                                                                                        // com.github.iielse.switchbutton; it becomes
                                                                                                        // argument 22.
                                                                                                        val mealNotifySwitch =
                                                                                                            ViewBindings
                                                                                                                .findChildViewById<SwitchView>(
                                                                                                                    rootView,
                                                                                                                    id
                                                                                                                )

                                                                                                        // A null here names mealNotifySwitch.
                                                                                                        if (mealNotifySwitch != null) {
                                                                                                            // The Toolbar class used here is the AppCompat one
                                                                                                            // imported at the top of the file, not
                                                                                                            // android.widget.Toolbar.
                                                                                                            id =
                                                                                                                R.id.toolbar
                                                                                                            // Becomes argument 23. The binding receives the
                                                                                                            // AppCompat Toolbar type.
                                                                                                            val toolbar =
                                                                                                                ViewBindings
                                                                                                                    .findChildViewById<Toolbar>(
                                                                                                                        rootView,
                                                                                                                        id
                                                                                                                    )

                                                                                                            // Twenty-six searches have succeeded, and the
                                                                                                            // remaining 24 are all TextViews.
                                                                                                            if (toolbar != null) {
                                                                                                                // The TextView IDs are also searched in alphabetical
                                                                                                                // order, starting with tvBackgroundTitle.
                                                                                                                id =
                                                                                                                    R.id.tvBackgroundTitle
                                                                                                                // tvBackgroundTitle becomes argument 24, the first
                                                                                                                // TextView argument.
                                                                                                                val tvBackgroundTitle =
                                                                                                                    ViewBindings
                                                                                                                        .findChildViewById<TextView>(
                                                                                                                            rootView,
                                                                                                                            id
                                                                                                                        )

                                                                                                                // A null here names tvBackgroundTitle, and 23
                                                                                                                // TextView searches are skipped.
                                                                                                                if (tvBackgroundTitle != null) {
                                                                                                                    id =
                                                                                                                        R.id.tvBoss
                                                                                                                    // tvBoss becomes argument 25; its container layBoss
                                                                                                                    // is argument 9.
                                                                                                                    val tvBoss =
                                                                                                                        ViewBindings
                                                                                                                            .findChildViewById<TextView>(
                                                                                                                                rootView,
                                                                                                                                id
                                                                                                                            )

                                                                                                                    // A failure names tvBoss.
                                                                                                                    if (tvBoss != null) {
                                                                                                                        id =
                                                                                                                            R.id.tvDinnerEndTitle
                                                                                                                        // tvDinnerEndTitle becomes argument 26.
                                                                                                                        val tvDinnerEndTitle =
                                                                                                                            ViewBindings
                                                                                                                                .findChildViewById<TextView>(
                                                                                                                                    rootView,
                                                                                                                                    id
                                                                                                                                )

                                                                                                                        // Twenty-nine searches have succeeded; a null
                                                                                                                        // reports tvDinnerEndTitle.
                                                                                                                        if (tvDinnerEndTitle != null) {
                                                                                                                            id =
                                                                                                                                R.id.tvDinnerStartTitle
                                                                                                                            // tvDinnerStartTitle becomes argument 27.
                                                                                                                            val tvDinnerStartTitle =
                                                                                                                                ViewBindings
                                                                                                                                    .findChildViewById<TextView>(
                                                                                                                                        rootView,
                                                                                                                                        id
                                                                                                                                    )

                                                                                                                            // Thirty searches have succeeded.
                                                                                                                            if (tvDinnerStartTitle != null) {
                                                                                                                                id =
                                                                                                                                    R.id.tvDinnerTimeClear
                                                                                                                                // tvDinnerTimeClear becomes argument 28.
                                                                                                                                val tvDinnerTimeClear =
                                                                                                                                    ViewBindings
                                                                                                                                        .findChildViewById<TextView>(
                                                                                                                                            rootView,
                                                                                                                                            id
                                                                                                                                        )

                                                                                                                                // Thirty-one searches have succeeded; a failure
                                                                                                                                // names tvDinnerTimeClear.
                                                                                                                                if (tvDinnerTimeClear != null) {
                                                                                                                                    id =
                                                                                                                                        R.id.tvDinnerTitle
                                                                                                                                    // tvDinnerTitle is required but not passed. The
                                                                                                                                    // TextViews passed on either side of it are
                                                                                                                                    // tvDinnerTimeClear and tvEarningsTitle, arguments
                                                                                                                                    // 28 and 29.
                                                                                                                                    val tvDinnerTitle =
                                                                                                                                        ViewBindings
                                                                                                                                            .findChildViewById<TextView>(
                                                                                                                                                rootView,
                                                                                                                                                id
                                                                                                                                            )

                                                                                                                                    // A missing tvDinnerTitle still makes the call
                                                                                                                                    // throw.
                                                                                                                                    if (tvDinnerTitle != null) {
                                                                                                                                        id =
                                                                                                                                            R.id.tvEarningsTitle
                                                                                                                                        // tvEarningsTitle becomes argument 29.
                                                                                                                                        val tvEarningsTitle =
                                                                                                                                            ViewBindings
                                                                                                                                                .findChildViewById<TextView>(
                                                                                                                                                    rootView,
                                                                                                                                                    id
                                                                                                                                                )

                                                                                                                                        // Thirty-three searches have succeeded.
                                                                                                                                        if (tvEarningsTitle != null) {
                                                                                                                                            id =
                                                                                                                                                R.id.tvEndTitle
                                                                                                                                            // tvEndTitle becomes argument 30.
                                                                                                                                            val tvEndTitle =
                                                                                                                                                ViewBindings
                                                                                                                                                    .findChildViewById<TextView>(
                                                                                                                                                        rootView,
                                                                                                                                                        id
                                                                                                                                                    )

                                                                                                                                            // Thirty-four searches have succeeded; a null names
                                                                                                                                            // tvEndTitle.
                                                                                                                                            if (tvEndTitle != null) {
                                                                                                                                                id =
                                                                                                                                                    R.id.tvHourWage
                                                                                                                                                // tvHourWage becomes argument 31.
                                                                                                                                                val tvHourWage =
                                                                                                                                                    ViewBindings
                                                                                                                                                        .findChildViewById<TextView>(
                                                                                                                                                            rootView,
                                                                                                                                                            id
                                                                                                                                                        )

                                                                                                                                                // A failure here names tvHourWage.
                                                                                                                                                if (tvHourWage != null) {
                                                                                                                                                    id =
                                                                                                                                                        R.id.tvHourWageTitle
                                                                                                                                                    // tvHourWageTitle must exist but is not passed to
                                                                                                                                                    // the binding.
                                                                                                                                                    val tvHourWageTitle =
                                                                                                                                                        ViewBindings
                                                                                                                                                            .findChildViewById<TextView>(
                                                                                                                                                                rootView,
                                                                                                                                                                id
                                                                                                                                                            )

                                                                                                                                                    // Thirty-six searches have succeeded.
                                                                                                                                                    if (tvHourWageTitle != null) {
                                                                                                                                                        id =
                                                                                                                                                            R.id.tvIgnoreBatteryOpt
                                                                                                                                                        // tvIgnoreBatteryOpt must exist but is not passed,
                                                                                                                                                        // although its container layIgnoreBatteryOpt is
                                                                                                                                                        // argument 14.
                                                                                                                                                        val tvIgnoreBatteryOpt =
                                                                                                                                                            ViewBindings
                                                                                                                                                                .findChildViewById<TextView>(
                                                                                                                                                                    rootView,
                                                                                                                                                                    id
                                                                                                                                                                )

                                                                                                                                                        // A null here names tvIgnoreBatteryOpt.
                                                                                                                                                        if (tvIgnoreBatteryOpt != null) {
                                                                                                                                                            id =
                                                                                                                                                                R.id.tvLunchEndTitle
                                                                                                                                                            // tvLunchEndTitle becomes argument 32.
                                                                                                                                                            val tvLunchEndTitle =
                                                                                                                                                                ViewBindings
                                                                                                                                                                    .findChildViewById<TextView>(
                                                                                                                                                                        rootView,
                                                                                                                                                                        id
                                                                                                                                                                    )

                                                                                                                                                            // Thirty-eight searches have succeeded.
                                                                                                                                                            if (tvLunchEndTitle != null) {
                                                                                                                                                                id =
                                                                                                                                                                    R.id.tvLunchStartTitle
                                                                                                                                                                // tvLunchStartTitle becomes argument 33.
                                                                                                                                                                val tvLunchStartTitle =
                                                                                                                                                                    ViewBindings
                                                                                                                                                                        .findChildViewById<TextView>(
                                                                                                                                                                            rootView,
                                                                                                                                                                            id
                                                                                                                                                                        )

                                                                                                                                                                // Thirty-nine searches have succeeded; a failure
                                                                                                                                                                // names tvLunchStartTitle.
                                                                                                                                                                if (tvLunchStartTitle != null) {
                                                                                                                                                                    id =
                                                                                                                                                                        R.id.tvLunchTimeClear
                                                                                                                                                                    // tvLunchTimeClear becomes argument 34.
                                                                                                                                                                    val tvLunchTimeClear =
                                                                                                                                                                        ViewBindings
                                                                                                                                                                            .findChildViewById<TextView>(
                                                                                                                                                                                rootView,
                                                                                                                                                                                id
                                                                                                                                                                            )

                                                                                                                                                                    // A null here names tvLunchTimeClear.
                                                                                                                                                                    if (tvLunchTimeClear != null) {
                                                                                                                                                                        id =
                                                                                                                                                                            R.id.tvLunchTitle
                                                                                                                                                                        // tvLunchTitle must exist but is not passed, the
                                                                                                                                                                        // same as tvDinnerTitle.
                                                                                                                                                                        val tvLunchTitle =
                                                                                                                                                                            ViewBindings
                                                                                                                                                                                .findChildViewById<TextView>(
                                                                                                                                                                                    rootView,
                                                                                                                                                                                    id
                                                                                                                                                                                )

                                                                                                                                                                        // Forty-one searches have succeeded.
                                                                                                                                                                        if (tvLunchTitle != null) {
                                                                                                                                                                            id =
                                                                                                                                                                                R.id.tvMealNotify
                                                                                                                                                                            // tvMealNotify must exist but is not passed.
                                                                                                                                                                            val tvMealNotify =
                                                                                                                                                                                ViewBindings
                                                                                                                                                                                    .findChildViewById<TextView>(
                                                                                                                                                                                        rootView,
                                                                                                                                                                                        id
                                                                                                                                                                                    )

                                                                                                                                                                            // A null here names tvMealNotify.
                                                                                                                                                                            if (tvMealNotify != null) {
                                                                                                                                                                                id =
                                                                                                                                                                                    R.id.tvMealNotifySwitch
                                                                                                                                                                                // tvMealNotifySwitch is a TextView, separate from
                                                                                                                                                                                // the SwitchView mealNotifySwitch. It is required
                                                                                                                                                                                // but not passed.
                                                                                                                                                                                val tvMealNotifySwitch =
                                                                                                                                                                                    ViewBindings
                                                                                                                                                                                        .findChildViewById<TextView>(
                                                                                                                                                                                            rootView,
                                                                                                                                                                                            id
                                                                                                                                                                                        )

                                                                                                                                                                                // Forty-three searches have succeeded.
                                                                                                                                                                                if (tvMealNotifySwitch != null) {
                                                                                                                                                                                    id =
                                                                                                                                                                                        R.id.tvStartTitle
                                                                                                                                                                                    // tvStartTitle becomes argument 35.
                                                                                                                                                                                    val tvStartTitle =
                                                                                                                                                                                        ViewBindings
                                                                                                                                                                                            .findChildViewById<TextView>(
                                                                                                                                                                                                rootView,
                                                                                                                                                                                                id
                                                                                                                                                                                            )

                                                                                                                                                                                    // A failure here names tvStartTitle.
                                                                                                                                                                                    if (tvStartTitle != null) {
                                                                                                                                                                                        id =
                                                                                                                                                                                            R.id.tvTitle
                                                                                                                                                                                        // tvTitle must exist but is not passed.
                                                                                                                                                                                        val tvTitle =
                                                                                                                                                                                            ViewBindings
                                                                                                                                                                                                .findChildViewById<TextView>(
                                                                                                                                                                                                    rootView,
                                                                                                                                                                                                    id
                                                                                                                                                                                                )

                                                                                                                                                                                        // Forty-five searches have succeeded.
                                                                                                                                                                                        if (tvTitle != null) {
                                                                                                                                                                                            id =
                                                                                                                                                                                                R.id.tvToolbarTitle
                                                                                                                                                                                            // tvToolbarTitle must exist but is not passed; the
                                                                                                                                                                                            // Toolbar it sits near is argument 23.
                                                                                                                                                                                            val tvToolbarTitle =
                                                                                                                                                                                                ViewBindings
                                                                                                                                                                                                    .findChildViewById<TextView>(
                                                                                                                                                                                                        rootView,
                                                                                                                                                                                                        id
                                                                                                                                                                                                    )

                                                                                                                                                                                            // Forty-six searches have succeeded.
                                                                                                                                                                                            if (tvToolbarTitle != null) {
                                                                                                                                                                                                id =
                                                                                                                                                                                                    R.id.tvUsagePermission
                                                                                                                                                                                                // tvUsagePermission becomes argument 36.
                                                                                                                                                                                                val tvUsagePermission =
                                                                                                                                                                                                    ViewBindings
                                                                                                                                                                                                        .findChildViewById<TextView>(
                                                                                                                                                                                                            rootView,
                                                                                                                                                                                                            id
                                                                                                                                                                                                        )

                                                                                                                                                                                                // A null here names tvUsagePermission.
                                                                                                                                                                                                if (tvUsagePermission != null) {
                                                                                                                                                                                                    id =
                                                                                                                                                                                                        R.id.tvUsagePermissionStatus
                                                                                                                                                                                                    // tvUsagePermissionStatus becomes argument 37.
                                                                                                                                                                                                    val tvUsagePermissionStatus =
                                                                                                                                                                                                        ViewBindings
                                                                                                                                                                                                            .findChildViewById<TextView>(
                                                                                                                                                                                                                rootView,
                                                                                                                                                                                                                id
                                                                                                                                                                                                            )

                                                                                                                                                                                                    // Forty-eight searches have succeeded.
                                                                                                                                                                                                    if (tvUsagePermissionStatus != null) {
                                                                                                                                                                                                        id =
                                                                                                                                                                                                            R.id.tvWeekdayTitle
                                                                                                                                                                                                        // tvWeekdayTitle must exist but is not passed.
                                                                                                                                                                                                        val tvWeekdayTitle =
                                                                                                                                                                                                            ViewBindings
                                                                                                                                                                                                                .findChildViewById<TextView>(
                                                                                                                                                                                                                    rootView,
                                                                                                                                                                                                                    id
                                                                                                                                                                                                                )

                                                                                                                                                                                                        // Forty-nine searches have succeeded; one remains.
                                                                                                                                                                                                        if (tvWeekdayTitle != null) {
                                                                                                                                                                                                            id =
                                                                                                                                                                                                                R.id.tvWorkTimeClear
                                                                                                                                                                                                            // tvWorkTimeClear is both the last search and the
                                                                                                                                                                                                            // last argument, number 38.
                                                                                                                                                                                                            val tvWorkTimeClear =
                                                                                                                                                                                                                ViewBindings
                                                                                                                                                                                                                    .findChildViewById<TextView>(
                                                                                                                                                                                                                        rootView,
                                                                                                                                                                                                                        id
                                                                                                                                                                                                                    )

                                                                                                                                                                                                            // Only here have all 50 searches returned views, so
                                                                                                                                                                                                            // every argument below is non-null.
                                                                                                                                                                                                            if (tvWorkTimeClear != null) {
                                                                                                                                                                                                                // The constructor is positional. It takes 38 values:
                                                                                                                                                                                                                // the root first, then 37 found views in search
                                                                                                                                                                                                                // order, leaving out the 13 that are only checked.
                                                                                                                                                                                                                // Adding or removing a view means editing both the
                                                                                                                                                                                                                // chain and this list, in the same order.
                                                                                                                                                                                                                return SettingsBinding3(
                                                                                                                                                                                                                    linearLayout,
                                                                                                                                                                                                                    friday,
                                                                                                                                                                                                                    monday,
                                                                                                                                                                                                                    saturday,
                                                                                                                                                                                                                    sunday,
                                                                                                                                                                                                                    thursday,
                                                                                                                                                                                                                    tuesday,
                                                                                                                                                                                                                    wednesday,
                                                                                                                                                                                                                    layBoss,
                                                                                                                                                                                                                    layoutDinnerEndTime,
                                                                                                                                                                                                                    layoutDinnerStartTime,
                                                                                                                                                                                                                    layEndTime,
                                                                                                                                                                                                                    layHourWage,
                                                                                                                                                                                                                    layIgnoreBatteryOpt,
                                                                                                                                                                                                                    layoutLunchEndTime,
                                                                                                                                                                                                                    layoutLunchStartTime,
                                                                                                                                                                                                                    layMealNotify,
                                                                                                                                                                                                                    laySettingWorkWeekday,
                                                                                                                                                                                                                    layStartTime,
                                                                                                                                                                                                                    layToolbar,
                                                                                                                                                                                                                    layoutUsagePermission,
                                                                                                                                                                                                                    mealNotifySwitch,
                                                                                                                                                                                                                    toolbar,
                                                                                                                                                                                                                    tvBackgroundTitle,
                                                                                                                                                                                                                    tvBoss,
                                                                                                                                                                                                                    tvDinnerEndTitle,
                                                                                                                                                                                                                    tvDinnerStartTitle,
                                                                                                                                                                                                                    tvDinnerTimeClear,
                                                                                                                                                                                                                    tvEarningsTitle,
                                                                                                                                                                                                                    tvEndTitle,
                                                                                                                                                                                                                    tvHourWage,
                                                                                                                                                                                                                    tvLunchEndTitle,
                                                                                                                                                                                                                    tvLunchStartTitle,
                                                                                                                                                                                                                    tvLunchTimeClear,
                                                                                                                                                                                                                    tvStartTitle,
                                                                                                                                                                                                                    tvUsagePermission,
                                                                                                                                                                                                                    tvUsagePermissionStatus,
                                                                                                                                                                                                                    tvWorkTimeClear
                                                                                                                                                                                                                )
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some search returned null, since the single success path returns.
        // getResourceName turns the int in id into the package:type/entry form, so for example a
        // missing checkboxMonday is reported by its name ending in id/checkboxMonday rather than
        // by a number.
        val missingId = rootView.resources.getResourceName(id)

        // Every missing view is reported through this NullPointerException with the fixed prefix.
        // A caller catching it learns only the first absent ID, never the full list.
        throw NullPointerException("Missing required view with ID: " + missingId)
    }
}
