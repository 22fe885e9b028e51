package com.bradalor.birth;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.bradalor.birth.adapter.PortaitImageListAdapter;
import com.bradalor.birth.baseactivity.BaseActionBarActivity;
import com.bradalor.birth.manager.DBManager;
import com.bradalor.birth.model.PhotoItem;
import com.bradalor.birth.picker.MediaPickerActivity;
import com.bradalor.birth.picker.PhotoBucketActivity;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.AlbumManager;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.utils.FileUtils;
import com.bradalor.birth.utils.StringUtils;
import com.ralrero.birth.proto.PageName;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * The portrait gallery: the user's photos kept by the app (DBManager), newest first, each year of
 * age led by a text row with the age and the dates of that year. Photos are added from the
 * albums (the picker gets the photos already kept as its selections, and its answer replaces
 * them); the share item opens the share screen.
 */
@EActivity(R.layout.activity_user_portrait)
public class UserPortraitActivity extends BaseActionBarActivity {
    private static final int REQUEST_PHOTOS = 1;
    private static final int MENU_ADD = 10;
    private static final int MENU_SHARE = 11;

    @Pref
    MyPref_ mPref;
    @ViewById(R.id.vList)
    ListView mListView;
    PortaitImageListAdapter mAdapter;
    private Date birthDate;

    @Override
    protected PageName getPageName() {
        return PageName.USER_PORTRAIT;
    }

    @AfterViews
    void init() {
        getSupportActionBar().setTitle("肖像馆");
        mAdapter = new PortaitImageListAdapter(this, null, mListView);
        mListView.setAdapter(mAdapter);
        birthDate = DateUtils.stringtoDate(mPref.userBirthDate().get(), "yyyy-MM-dd");
        parseData();
    }

    /**
     * Ages are counted like the share screen counts them: the birthdays not after the photo's
     * time, starting from -1.
     */
    void parseData() {
        List<PhotoItem> data = DBManager.getLocatMediaData();
        if (data == null) {
            data = new ArrayList<>();
        }
        List<PhotoItem> header = new ArrayList<>();
        List<PhotoItem> all = new ArrayList<>();
        int previousAge = Integer.MIN_VALUE;
        for (PhotoItem item : data) {
            Calendar dataCalendar = Calendar.getInstance();
            dataCalendar.setTimeInMillis(item.dateToken);
            int age = -1;
            Calendar ageCalendar = Calendar.getInstance();
            ageCalendar.setTime(birthDate);
            while (!ageCalendar.after(dataCalendar)) {
                ageCalendar.add(Calendar.YEAR, 1);
                age++;
            }
            if (age != previousAge) {
                PhotoItem ageRow = new PhotoItem();
                ageRow.title = String.format("%d岁", age);
                Calendar from = Calendar.getInstance();
                from.setTime(birthDate);
                from.add(Calendar.YEAR, age);
                Calendar to = (Calendar) from.clone();
                to.add(Calendar.YEAR, 1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                ageRow.description = DateUtils.dateToString(from.getTime(), "yyyy.MM.dd") + " - "
                        + DateUtils.dateToString(to.getTime(), "yyyy.MM.dd");
                header.add(ageRow);
                all.add(ageRow);
                previousAge = age;
            }
            all.add(item);
        }
        mAdapter.configData(header, all);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ADD, 0, "添加").setIcon(R.drawable.icon_wish_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Sharing needs at least one photo.
        if (mAdapter != null && !mAdapter.getAllPhotoOriginUrl().isEmpty()) {
            menu.add(0, MENU_SHARE, 1, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            Intent intent = new Intent(this, PhotoBucketActivity.class);
            intent.setAction(PhotoBucketActivity.ACTION_MULTI_PICK_PHOTO);
            intent.putStringArrayListExtra("selections", mAdapter.getAllPhotoOriginUrl());
            startActivityForResult(intent, REQUEST_PHOTOS);
            return true;
        } else if (item.getItemId() == MENU_SHARE) {
            UserPortraitShareViewActivity_.intent(this).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTOS && resultCode == RESULT_OK && data != null) {
            ArrayList<PhotoItem> picked = data.getParcelableArrayListExtra(MediaPickerActivity.RESULT_DATA);
            if (picked == null) {
                return;
            }
            for (PhotoItem item : picked) {
                keepCopy(item);
            }
            DBManager.insertPhotoToDB(picked);
            parseData();
        }
    }

    /**
     * A newly picked photo is copied into the app's album, so the gallery keeps it even when the
     * original is deleted; the copy is what the list shows and the share uploads.
     */
    private void keepCopy(PhotoItem item) {
        if (!StringUtils.isReallyEmpty(item.savedPath) && new File(item.savedPath).exists()) {
            return;
        }
        item.savedPath = item.data;
        try {
            File copy = AlbumManager.getInstance(this).createImageFile(String.valueOf(item.dateToken));
            if (FileUtils.copy(item.data, copy.getPath()) && copy.exists()) {
                item.savedPath = copy.getPath();
            }
        } catch (IOException e) {
        }
    }
}
