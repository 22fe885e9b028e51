/*
 * Binds wish rows inside a swipe layout that reveals a delete action underneath, showing the wish
 * text, an age label and a completion icon. generateView only inflates the row and sets the swipe
 * mode. fillValues looks up every child view and binds the item each time it is called. Taps on
 * the delete area and on the icon area are passed to an ICellTouchCallBack, and tapping the icon
 * of an unfinished wish also plays a short fade-and-grow animation.
 */
package com.bradalor.birth.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.utils.ViewDecorator;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class SwipeWishListAdapter extends BaseSwipeAbstractListAdapter<WishItem> {
    private ICellTouchCallBack Listener;

    public SwipeWishListAdapter(Context c, List<WishItem> content) {
        super(c, content);
    }

    /**
     * Makes the view visible, then runs alpha 0 to 1 to 0.3 together with both scales 0 to 1.5
     * over 800 ms. When the set ends, the view is hidden again.
     */
    public void startAnimation(final ImageView animationView) {
        animationView.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(animationView, "alpha", 0.0f, 1.0f, 0.3f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(animationView, "scaleX", 0.0f, 1.5f);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(animationView, "scaleY", 0.0f, 1.5f);

        AnimatorSet animators = new AnimatorSet();
        animators.setDuration(800);
        animators.play(alpha).with(oa3).with(oa2);
        animators.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animators.start();
    }

    @Override
    public View generateView(int position, ViewGroup parent) {

        View v = mInflater.inflate(R.layout.act_wish_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(R.id.swipeMenu);
        // In LayDown mode the hidden menu stays fixed underneath while the top layer slides over
        // it.
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {

        // A new holder is filled on every bind and is not stored on the view, so each bind repeats
        // all the findViewById lookups.
        ViewHolder holder = new ViewHolder();
        holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipeMenu);
        holder.deleteLayout = convertView.findViewById(R.id.deleteLayout);

        holder.container = convertView.findViewById(R.id.root_container);
        holder.contenInfo = (TextView) convertView.findViewById(R.id.contentinfo);
        holder.wishCount = (TextView) convertView.findViewById(R.id.wishCount);

        holder.userAgeInfo = (TextView) convertView.findViewById(R.id.wishTime);
        holder.imageContainer = convertView.findViewById(R.id.imageContainer);
        holder.imageIcon = (ImageView) convertView.findViewById(R.id.imageIcon);
        holder.fav_animationView = (ImageView) convertView.findViewById(R.id.fav_animationView);
        final WishItem item = this.getItem(position);
        holder.contenInfo.setText(item.getContent());

        // state 1 marks a completed wish
        boolean isSelected = item.getItemState() == 1;
        final StringBuilder builder = new StringBuilder();
        // Both branches set text colour, paint flags, icon and label in full, so a reused row
        // never keeps the strike-through or icon of a previous item. A completed wish created at
        // 30 and completed at 32 reads "30岁+ | 32岁√"; an open one reads only "30岁+".
        if (isSelected) {
            holder.contenInfo.setTextColor(mContext.getResources().getColor(R.color.title_UNDERLINE_color));
            holder.contenInfo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.imageIcon.setImageResource(R.drawable.wish_back);
            builder.append(String.format("%s岁+ | %s岁√", item.getCreated_at_age(), item.getCompleted_at_age()));
        } else {
            holder.contenInfo.setTextColor(mContext.getResources().getColor(R.color.title_color));
            holder.contenInfo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.imageIcon.setImageResource(R.drawable.wish_select);
            builder.append(item.getCreated_at_age() + "岁+");
        }
        holder.userAgeInfo.setText(builder.toString());

        // position is captured when the row is bound and passed along with the item, so it is the
        // row's index as of its last bind.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null)
                    Listener.onDeleteItem(item, position);
            }
        });

        final ImageView animationView = holder.fav_animationView;
        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unfinished wishes animate. The listener is still notified for completed
                // ones, and it receives the tapped view.
                if (item.getItemState() != 1) {
                    startAnimation(animationView);
                }
                if (getListener() != null)
                    Listener.onUpdateItem(item, v);
            }
        });
        // Gives the row container a white background with 8 dp rounded corners on every bind.
        ViewDecorator.roundWithInt(Color.WHITE).radiusDp(8).into(holder.container);
    }

    public ICellTouchCallBack getListener() {
        return Listener;
    }

    public void setListener(ICellTouchCallBack listener) {
        this.Listener = listener;
    }

    /**
     * Row actions passed to the host; each call is skipped when no listener is set.
     */
    public interface ICellTouchCallBack {
        public void onDeleteItem(WishItem item, int position);

        public void onUpdateItem(WishItem item, View view);
    }

    class ViewHolder {
        View deleteLayout;
        SwipeLayout swipeLayout;
        View imageContainer;
        View container;

        TextView contenInfo;
        TextView wishCount;
        TextView userAgeInfo;
        ImageView imageIcon;
        ImageView fav_animationView;
    }
}
