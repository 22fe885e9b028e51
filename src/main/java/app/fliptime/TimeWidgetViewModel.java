/*
 * Saves one time widget record through the repository's time widget DAO. The stored name, type and
 * family are fixed, and the record is matched by id, with the caller's style and text colour
 * filled in.
 */
package app.fliptime;

import androidx.lifecycle.ViewModel;

import app.data.repository.WidgetRepository;
import app.data.store.PermissionDialogHelper;
import app.widget.dao.TimeWidgetDaoImpl;
import app.widget.dao.WidgetInfoDao;
import app.widget.data.TimeWidgetData;

import kotlin.Lazy;

public final class TimeWidgetViewModel extends ViewModel {

    /**
     * Here i is the record id, i2 the style and i3 the text colour; ViewModelUpdateAction passes
     * the fragment's selectedPosition as that colour.
     */
    public final void update(int i, int i2, int i3) {
        Lazy repository = WidgetRepository.lazyInstance;
        WidgetInfoDao dao = WidgetRepository.getInstance().getDb().timeWidgetDao();
        // The DAO's update takes an array, so the single record is wrapped in a one-element array.
        TimeWidgetData[] items = new TimeWidgetData[1];
        TimeWidgetData item = new TimeWidgetData();
        item.setId(i);
        item.setName("\u65f6\u95f4");
        item.setType("time1");
        item.setFamily("small");
        item.setStyle(i2);
        item.setTextColor(i3);
        items[0] = item;
        ((TimeWidgetDaoImpl) dao).update(items);
    }
}
