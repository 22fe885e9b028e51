/*
 * Shows a screen with a back button and a download button and handles both clicks itself.
 */
package com.bradalor.birth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.baseactivity.BaseActivity;
import com.bradalor.birth.utils.Utils;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

public class RecYiGuanActivity extends BaseActivity implements View.OnClickListener {
    public TextView mTvDownload;
    public ImageView mIvBack;

    @Override
    protected PageName getPageName() {
        return PageName.ADS_H5;
    }

    /**
     * Expects mTvDownload and mIvBack to be bound already; the subclass calls it from
     * onViewChanged after assigning them.
     */
    void init() {
        setRefId("local_page");
        mTvDownload.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. The download case records an analytics event before handing
        // the link to Utils.downloadForWebView.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_download_guan:
                MobclickAgent.onEvent(this, "click_download","推荐页点击");
                Utils.downloadForWebView(this,"https://downloads.example/app.apk");
                break;
            default:
                break;
        }
    }
}
