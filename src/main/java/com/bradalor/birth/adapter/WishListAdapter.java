/*
 * Binds a list of WishItem rows into swipeable cards, and reuses inflated rows through a
 * ViewHolder stored as the view tag. getView styles each row by its item state: state 1 marks a
 * completed wish, which is struck through and shows both ages. It also wires a delete button and
 * an icon tap, and forwards both to the ICellTouchCallBack given to setListener. Tapping the icon
 * of an uncompleted wish first plays startAnimation on the row's overlay image, then calls the
 * listener. With no listener set, the taps do only their local effects.
 */
package com.bradalor.birth.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.utils.ViewDecorator;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

public class WishListAdapter extends AbstractListAdapter<WishItem> {

    public WishListAdapter(Context context, List<WishItem> objects) {
        super(context, objects);
    }

    /**
     * Fades and scales the overlay from nothing to full size over 500 ms, with all three animators
     * running together. When the set ends, the overlay is hidden again with GONE, so it shows as a
     * brief pop. The view is made VISIBLE first because onAnimationEnd leaves it GONE after each
     * run.
     */
    public void startAnimation(final ImageView view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1);
        ObjectAnimator xXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
        ObjectAnimator yXAnim = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.play(anim).with(yXAnim).with(xXAnim);
        set.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        set.start();
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once. Recycled rows reuse the
        // holder saved with setTag, so the lookups are not repeated while scrolling.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_wish_item, null);
            holder = new ViewHolder();
            holder.swipeLayout = (SwipeLayout) convertView
                    .findViewById(R.id.swipe_layout);
            holder.deleteLayout = convertView
                    .findViewById(R.id.bottom_wrapper);
            holder.container = convertView.findViewById(R.id.container);
            holder.contenInfo = (TextView) convertView
                    .findViewById(R.id.contentinfo);
            holder.wishCount = (TextView) convertView
                    .findViewById(R.id.wishCount);
            holder.userAgeInfo = (TextView) convertView
                    .findViewById(R.id.wishTime);
            holder.imageContainer = convertView
                    .findViewById(R.id.imageContainer);
            holder.imageIcon = (ImageView) convertView
                    .findViewById(R.id.imageIcon);
            holder.fav_animationView = (ImageView) convertView
                    .findViewById(R.id.fav_animationView);
            // LayDown mode keeps the delete panel fixed underneath while the row surface slides
            // over it.
            holder.swipeLayout
                    .setShowMode(SwipeLayout.ShowMode.LayDown);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WishItem item = getItem(position);

        holder.contenInfo.setText(item.getContent());

        // Only state 1 counts as completed; every other value gets the pending styling.
        boolean wished = item.getItemState() == 1 ? true : false;
        StringBuilder sb = new StringBuilder();
        if (wished) {
            holder.contenInfo.setTextColor(mContext.getResources().getColor(
                    R.color.title_UNDERLINE_color));
            // setFlags replaces the whole flag set, so the pending branch below also clears a
            // strike-through left on a recycled row by a completed item.
            holder.contenInfo.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.imageIcon.setImageResource(R.drawable.wish_back);
            // Example: a wish created at 20 and completed at 25 shows "20岁+ | 25岁√", while a
            // pending wish made at 20 shows only "20岁+".
            sb.append(String.format("%s岁+ | %s岁√", item.getCreated_at_age(), item.getCompleted_at_age()));
        } else {
            holder.contenInfo.setTextColor(mContext.getResources().getColor(
                    R.color.title_color));
            holder.contenInfo.getPaint().setFlags(
                    Paint.ANTI_ALIAS_FLAG);
            holder.imageIcon.setImageResource(R.drawable.wish_select);
            sb.append(item.getCreated_at_age() + "岁+");
        }
        holder.userAgeInfo.setText(sb.toString());
        // Listeners are replaced on every bind, so a recycled row acts on its current item and
        // position rather than the ones it showed before.
        holder.deleteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    Listener.onDeleteItem(item, position);
                }
            }
        });
        final ImageView animationView = holder.fav_animationView;
        holder.imageContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The state is read again at tap time, so the animation follows the item's state
                // when tapped and not when it was bound.
                boolean wished = item.getItemState() == 1 ? true
                        : false;
                if (!wished) {
                    startAnimation(animationView);
                }
                if (getListener() != null) {
                    Listener.onUpdateItem(item, view);
                }
            }
        });
        // The rounded white background with an 8 dp radius is applied again on every bind,
        // including for recycled rows.
        ViewDecorator
                .roundWithInt(Color.WHITE)
                .radiusDp(8)
                .into(holder.container);
        return convertView;
    }

    /**
     * Caches the row's child views so getView does not search the layout again for a recycled row.
     */
    static class ViewHolder {
        TextView contenInfo;

        TextView wishCount;

        ImageView imageIcon;

        TextView userAgeInfo;

        SwipeLayout swipeLayout;

        View deleteLayout;

        View imageContainer;

        ImageView fav_animationView;

        View container;
    }

    /**
     * Callbacks for the row's delete button, which passes the adapter position, and for its icon
     * tap, which passes the tapped view.
     */
    public interface ICellTouchCallBack {
        void onDeleteItem(WishItem item, int postion);

        void onUpdateItem(WishItem item, View view);
    }

    public ICellTouchCallBack getListener() {
        return Listener;
    }

    public void setListener(ICellTouchCallBack listener) {
        Listener = listener;
    }


    /**
     * Stays null until setListener is called; both row taps check it before calling.
     */
    private ICellTouchCallBack Listener;
}
