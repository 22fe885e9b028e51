/*
 * Lists likes on a wish. Each row shows the like's content with tappable tag links, the liker's
 * age and astrology label, and a relative time. Tapping a link opens the tag activity for the
 * clicked text and records a Umeng analytics event.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.wish.LikeObject;
import com.bradalor.birth.utils.Constant;
import com.bradalor.birth.utils.DateUtils;
import com.bradalor.birth.view.MMBackgroundLinkMovementMethod;
import com.bradalor.birth.view.MMLinkEnabledTextView;
import com.bradalor.birth.view.MMTextLinkClickListener;
import com.bradalor.birth.WishTagRivreActivity_;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class WishLikeListAdapter extends AbstractListAdapter<LikeObject>
        implements MMTextLinkClickListener, View.OnClickListener {

    public WishLikeListAdapter(Context c, List<LikeObject> content) {
        super(c, content);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_likes_item, null);
            holder = new ViewHolder();
            holder.contenInfo = (MMLinkEnabledTextView) convertView.findViewById(R.id.contentinfo);
            holder.userInfo = (TextView) convertView.findViewById(R.id.userName);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LikeObject item = this.getItem(position);
        // The link list is cleared before gathering, so a recycled row does not keep links from
        // the item it showed before.
        holder.contenInfo.listOfLinks.clear();
        holder.contenInfo.gatherLinksForText(item.getContent());
        holder.contenInfo.setOnTextLinkClickListener(this);

        MovementMethod m = holder.contenInfo.getMovementMethod();
        // A movement method is installed only when no link-handling one is present and links are
        // clickable, so a recycled view keeps the one it already has.
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (holder.contenInfo.getLinksClickable()) {
                holder.contenInfo.setMovementMethod(MMBackgroundLinkMovementMethod.getInstance());
            }
        }

        // The pattern drops a zero fraction and keeps one decimal: 25.0 becomes "25" and 25.5
        // stays "25.5". getAstrology indexes Constant.astrology directly, so an out-of-range value
        // throws.
        String age = new DecimalFormat("0.#").format(item.getAge());
        String userInfoString = String.format("%s岁的%s 祝福你", age, Constant.astrology[item.getAstrology()]);

        holder.userInfo.setText(userInfoString);
        // createdAt is in seconds. Multiplying by the long 1000L avoids int overflow, since a
        // value such as 1,500,000,000 times 1000 exceeds 2,147,483,647.
        holder.timeView.setText(DateUtils.getTimeLeft(item.getCreatedAt() * 1000L));

        return convertView;
    }

    @Override
    public void onTextLinkClick(View textView, String clickedString) {
        // The clicked link text is passed as the tag, and the event is logged after the activity
        // is started.
        WishTagRivreActivity_.intent(mContext).wishTag(clickedString).start();
        MobclickAgent.onEvent(mContext, "view_wish_tag");
    }

    @Override
    public void onClick(View v) {

    }

    static class ViewHolder {
        MMLinkEnabledTextView contenInfo;

        TextView userInfo;
        TextView timeView;
    }


}
