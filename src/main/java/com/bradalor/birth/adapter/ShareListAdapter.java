/*
 * List adapter for the share menu, where each row shows a target's title with its icon on the
 * left. The constructor passes the given list to the base class. initData then assigns mContent a
 * new fixed list of two targets, and getView builds or reuses a row for each position.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Share list adapter.
 *
 */
public class ShareListAdapter extends AbstractListAdapter<ShareListAdapter$ShareObject> {

    public ShareListAdapter(Context context, List<ShareListAdapter$ShareObject> list) {
        super(context, list);
        initData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareListAdapter$ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as tag, so inflation and findViewById
        // happen only when a row is first created.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_share_list_item, null);
            viewHolder = new ShareListAdapter$ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShareListAdapter$ViewHolder) convertView.getTag();
        }

        ShareListAdapter$ShareObject item = getItem(position);
        viewHolder.title.setText(item.getTitle());
        // Puts the icon on the left of the title; the zeros leave the top, right and bottom
        // without a drawable.
        viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(item.getRes(), 0, 0, 0);
        return convertView;
    }

    void initData() {
        mContent = new ArrayList<ShareListAdapter$ShareObject>();
        mContent.add(new ShareListAdapter$ShareObject(this, "微信好友", R.drawable.share_icon_wechat, "share_wechat"));
        mContent.add(new ShareListAdapter$ShareObject(this, "微信朋友圈", R.drawable.share_icon_wechat_timeline, "share_wechat_timeline"));
    }
}
