/*
 * A suspend block that saves a system-info widget in two steps: it inserts a
 * SystemInfoWidgetDbData built from the activity's widget item and the currently selected id, then
 * writes a WidgetDraft carrying the new row id through the local widget DAO. It has no suspension
 * points, so invokeSuspend runs straight through and returns the value of insertAndBoxInt.
 */
package app.sysinfo;

import io.belvinor.android.box.data.ExploreItemData;
import io.belvinor.android.box.db.AppDb;
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity;


import app.errors.AppUtils;

import app.data.repository.WidgetRepository;

import app.navigation.CommonUtils;

import app.widget.dao.DistanceWidgetDao;
import app.widget.dao.MyLocalWidgetDaoImpl;
import app.widget.dao.SubsidyDao;
import app.widget.dao.SystemInfoWidgetDaoImpl;

import app.widget.data.SystemInfoWidgetDbData;
import app.widget.data.WidgetDraft;

import sysinfo.monitor.SelectionViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class SystemInfoWidgetSaver extends SuspendLambda implements Function1<Object, Object> {
	public final SelectionViewModel viewModel;
	public final SystemInfoWidgetSettingActivity activity;

	public SystemInfoWidgetSaver(SelectionViewModel selectionViewModel, SystemInfoWidgetSettingActivity systemInfoWidgetSettingActivity, Continuation continuation) {
		super(1, continuation);
		this.viewModel = selectionViewModel;
		this.activity = systemInfoWidgetSettingActivity;
	}

	@Override
	public final Continuation create(Continuation continuation) {
		return new SystemInfoWidgetSaver(this.viewModel, this.activity, continuation);
	}

	@Override
	public final Object invoke(Object obj) {
		// Each invoke builds a fresh instance bound to the given continuation and starts it with
		// Unit as the resumed value.
		return ((SystemInfoWidgetSaver) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		AppUtils.throwOnFailure(obj);
		int i = SystemInfoWidgetSettingActivity.$stable;
		SystemInfoWidgetSettingActivity systemInfoWidgetSettingActivity = this.activity;
		ExploreItemData exploreItemData = systemInfoWidgetSettingActivity.widgetData;
		// falls back to an empty item when none was passed
		if (exploreItemData == null) {
			exploreItemData = new ExploreItemData();
		}
		SelectionViewModel selectionViewModel = this.viewModel;
		kotlin.Lazy lazyInstance = WidgetRepository.lazyInstance;
		AppDb defaultInstance = WidgetRepository.getInstance().getDb();
		// The DAO is typed as SubsidyDao but is cast to SystemInfoWidgetDaoImpl before insert, so
		// any other implementation would throw ClassCastException there.
		SubsidyDao subsidyDao = defaultInstance.systemInfoWidgetDao();
		String name = exploreItemData.getName();
		String widgetType = exploreItemData.getWidgetType();
		String widgetFamily = exploreItemData.getWidgetFamily();
		int selectedId = selectionViewModel.currentSelectedId();
		SystemInfoWidgetDbData systemInfoWidgetDbData = new SystemInfoWidgetDbData(0, widgetFamily, widgetType, name, selectedId);
		SystemInfoWidgetDaoImpl systemInfoWidgetDaoImpl = (SystemInfoWidgetDaoImpl) subsidyDao;
		long insert = systemInfoWidgetDaoImpl.insert(systemInfoWidgetDbData);
		DistanceWidgetDao distanceWidgetDao = defaultInstance.myLocalWidgetDao();
		WidgetDraft widgetDraft = new WidgetDraft();
		// The long row id is narrowed to int, keeping its low 32 bits, and that value is both
		// stored as the draft's interval and passed on as the widget id.
		int widgetId = (int) insert; widgetDraft.setInterval(widgetId);
		// Type and family come from the same item as the inserted row, so both records describe
		// the same widget.
		widgetDraft.setType(exploreItemData.getWidgetType());
		widgetDraft.setFamily(exploreItemData.getWidgetFamily());
		return CommonUtils.INSTANCE.insertAndBoxInt((MyLocalWidgetDaoImpl) distanceWidgetDao, widgetDraft, widgetId);
	}
}
