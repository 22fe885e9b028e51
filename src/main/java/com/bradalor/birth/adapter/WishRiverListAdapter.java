/*
 * Binds WishObject rows for a wish feed that has two kinds of row. Adverts open a tag screen or a
 * web page; ordinary wishes show ages, a gender icon, a like count, and like and comment buttons.
 * The refId passed to the constructor picks the page name and a source value sent with tracked
 * clicks, and the shared userLikes set of wish IDs decides which rows show as liked. A like tap
 * updates userLikes and the item's count at once, sends the new state to the server, and rolls
 * both back if the request fails. Rows are recycled between both kinds, so every bind resets the
 * links, listeners and drawables it uses.
 */
package com.bradalor.birth.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.IntDef;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradalor.birth.R;
import com.bradalor.birth.WebActivity_;
import com.bradalor.birth.api.AppClientManager;
import com.bradalor.birth.manager.NetWorkManager;
import com.bradalor.birth.model.WishItem;
import com.bradalor.birth.model.wish.WishObject;
import com.bradalor.birth.utils.AnimationUtils;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.utils.ToastUtil;
import com.bradalor.birth.utils.TrackingUtil;
import com.bradalor.birth.utils.ViewDecorator;
import com.bradalor.birth.view.MMBackgroundLinkMovementMethod;
import com.bradalor.birth.view.MMLinkEnabledTextView;
import com.bradalor.birth.wish.river.GlobalWishShowActivity_;
import com.bradalor.birth.HotTagsActivity_;
import com.bradalor.birth.WishTagRivreActivity_;
import com.ralrero.birth.proto.ContentType;
import com.ralrero.birth.proto.PageName;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;

public class WishRiverListAdapter extends
        AbstractListAdapter<WishObject> implements OnClickListener {

    /**
     * Codes for the screen showing the list; the REF_ID annotation on the constructor allows only
     * the last three.
     */
    public static final int REF_ID_UNDEFINED = -1;
    public static final int REF_ID_ALL_WISHES = 1;
    public static final int REF_ID_MY_WISHES = 2;
    public static final int REF_ID_TAG_WISHES = 3;

    private int refId;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REF_ID_ALL_WISHES, REF_ID_MY_WISHES, REF_ID_TAG_WISHES})
    public @interface REF_ID {
    }

    public WishRiverListAdapter(Context context, List<WishObject> objects,
                                @REF_ID int refId) {
        super(context, objects);
        this.refId = refId;
    }

    /**
     * Passed on to the wish detail screen that opens from a row tap or its comment icon.
     */
    private boolean autoUpdate = false;

    /**
     * IDs, as strings, of the wishes the current user has liked. Like taps add and remove entries,
     * and getView reads the set to pick the like icon.
     */
    public HashSet<String> userLikes = new HashSet<>();

    /**
     * Replaces the whole liked set and redraws the rows so their like icons match the new set.
     */
    public void replaceUserListIds(List<String> list) {
        userLikes.clear();
        userLikes.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.act_wishriver_item, null);
            holder = new ViewHolder();
            holder.container = convertView.findViewById(R.id.container);
            holder.contentInfo = (MMLinkEnabledTextView) convertView
                    .findViewById(R.id.contentinfo);
            holder.userAgeInfo = (TextView) convertView
                    .findViewById(R.id.wishTime);
            holder.favContainer = convertView
                    .findViewById(R.id.favContainer);
            holder.fav_animationView = (ImageView) convertView
                    .findViewById(R.id.fav_animationView);
            holder.ivComment = (ImageView) convertView
                    .findViewById(R.id.ivComment);
            holder.wishFav = (TextView) convertView
                    .findViewById(R.id.wishFav);
            // Applied only when a row is first inflated; recycled rows keep the rounded white
            // background they already have.
            ViewDecorator.roundWithInt(mContext.getResources().getColor(R.color.white))
                    .radiusDp(8)
                    .into(holder.container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WishObject item = getItem(position);

        // Links gathered for the previous item of a recycled row are dropped before this item's
        // text is parsed.
        holder.contentInfo.listOfLinks.clear();
        if (item.isAdvert) {
            // Clearing the movement method stops link taps on advert text. The wish branch below
            // restores it when a recycled advert row later shows a wish.
            holder.contentInfo.setMovementMethod(null);
            holder.contentInfo.gatherLinksForText(item.getContent());
            holder.userAgeInfo.setText(item.getLeftInfo());
            holder.userAgeInfo.setCompoundDrawables(null, null, null, null);
            holder.wishFav.setCompoundDrawables(null, null, null, null);
            holder.ivComment.setVisibility(View.GONE);
            holder.wishFav.setText(mContext.getString(R.string.advert));
            // Advert rows have no like or comment action, so listeners left by a wish previously
            // bound to this row are removed.
            holder.favContainer.setOnClickListener(null);
            holder.ivComment.setOnClickListener(null);
            holder.container.setOnClickListener(v -> {
                // An app_view of the form tags/<name> opens a tag screen. Anything else opens the
                // advert's web page, whose URL is Base_url followed by "adverts/" and the wish ID.
                if (!StringUtils.isReallyEmpty(item.getApp_view()) && item.getApp_view().startsWith("tags/")) {
                    // Example: "tags/travel" splits into ["tags", "travel"], giving the tag
                    // "travel". "tags/" splits into just ["tags"] because split drops trailing
                    // empty strings, so that tap does nothing.
                    String[] parts = item.getApp_view().split("/");
                    if (parts.length < 2) {
                        return;
                    }
                    String tag = parts[1];
                    // The tag "featured", in any letter case, opens the hot tags list instead of a
                    // single tag's wishes.
                    if (tag.equalsIgnoreCase("featured")) {
                        HotTagsActivity_.intent(mContext).start();
                    } else {
                        WishTagRivreActivity_.intent(mContext)
                                .wishTag(tag)
                                .start();
                    }
                } else {
                    WebActivity_.intent(mContext)
                            .url(String.format("%sadverts/%s", WebActivity_.Base_url, String.valueOf(item.getWishID())))
                            .start();
                }

                PageName pageName = PageName.WISH_RIVER;

                // Advert clicks are always tracked under the wish river page with the advert text
                // and a source value of "1", whatever the refId is.
                TrackingUtil.trackClick(pageName,
                        "ad_click",
                        "",
                        null,
                        item.getContent(),
                        "",
                        "",
                        "",
                        "1",
                        "", null);
            });
        } else {
            holder.container.setOnClickListener(v -> {
                // Example: wish 42 requests "wishes/42.json".
                String wishUrl = String.format("wishes/%d.json", item.getWishID());
                GlobalWishShowActivity_.intent(mContext).autoUpdate(isAutoUpdate())
                        .requestUrl(wishUrl)
                        .wishId(item.getWishID())
                        .start();

                PageName pageName = PageName.WISH_RIVER;

                // Tag wish lists report as the detail page; every other refId reports as the wish
                // river.
                if (refId == REF_ID_TAG_WISHES) {
                    pageName = PageName.WISHLIST_DETAIL;
                }

                // The source value is "2" for the user's own wishes and "1" otherwise; every
                // wish-row click below uses the same rule.
                TrackingUtil.trackClick(pageName,
                        "wish_click",
                        String.valueOf(item.getWishID()),
                        ContentType.WISH,
                        "",
                        "",
                        "",
                        "",
                        refId == REF_ID_MY_WISHES? String.valueOf(2): String.valueOf(1),
                        "",
                        null);
            });

            holder.contentInfo.gatherLinksForText(item.getContent());
            // Tapping a tag link in the wish text opens that tag's wish list. It records the tap
            // both as an analytics event and as a tracked click that carries the tag.
            holder.contentInfo.setOnTextLinkClickListener((v, tag) -> {
                WishTagRivreActivity_.intent(mContext)
                        .wishTag(tag)
                        .start();
                MobclickAgent.onEvent(mContext, "view_wish_tag");

                PageName pageName = PageName.WISH_RIVER;

                if (refId == REF_ID_TAG_WISHES) {
                    pageName = PageName.WISHLIST_DETAIL;
                }

                TrackingUtil.trackClick(pageName,
                        "wish_view_tag_click",
                        String.valueOf(item.getWishID()),
                        ContentType.WISH,
                        "",
                        "",
                        "",
                        tag,
                        refId == REF_ID_MY_WISHES? String.valueOf(2): String.valueOf(1),
                        "",
                        null);
            });

            // Only gender 1 gets the man icon; every other value gets the women icon.
            boolean isGentleman = item.getGender() == 1 ? true : false;
            Drawable drawable = null;
            if (isGentleman) {
                drawable = mContext.getResources().getDrawable(
                        R.drawable.icon_man);
            } else {
                drawable = mContext.getResources().getDrawable(
                        R.drawable.icon_women);
            }

            // setCompoundDrawables needs the drawable to have bounds already, so they are set to
            // its minimum size first.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
            }

            holder.ivComment.setVisibility(
                    item.isAllowTopic()?View.VISIBLE:View.GONE);

            holder.userAgeInfo.setCompoundDrawables(drawable, null, null, null);

            // Restores the link handling an advert bind may have cleared; a LinkMovementMethod
            // already in place is kept.
            if (!(holder.contentInfo.getMovementMethod() instanceof LinkMovementMethod) && holder.contentInfo.getLinksClickable()) {
                holder.contentInfo.setMovementMethod(MMBackgroundLinkMovementMethod.getInstance());
            }

            // A wish counts as fulfilled when its completed age is non-empty. Both branches use
            // the same text colour and differ only in the age text.
            boolean wished = !StringUtils.isReallyEmpty(item
                    .getCompleted_at_age()) ? true : false;
            StringBuilder sb = new StringBuilder();
            holder.contentInfo.setTag(item);
            if (wished) {
                holder.contentInfo.setTextColor(mContext.getResources().getColor(
                        R.color.title_color));
                // Example: a wish made at 18 and completed at 30 shows "18岁+ | 30岁√".
                sb.append(String.format("%s岁+ | %s岁√", item.getMade_at_age(), item.getCompleted_at_age()));
            } else {
                holder.contentInfo.setTextColor(mContext.getResources().getColor(
                        R.color.title_color));
                sb.append(item.getMade_at_age() + "岁+");
            }
            holder.userAgeInfo.setText(sb.toString());

            String favCountString = "";
            // Counts above 1000 are shown in thousands with at most one decimal: 1540 becomes
            // "1.5k" and 2000 becomes "2k". A count of exactly 1000 stays "1000".
            if (item.getLikes_count() > 1000) {
                float appFavCount = (float) (item.getLikes_count() / 1000.0);
                DecimalFormat decimalFormat = new DecimalFormat("0.#");
                favCountString = String.format("%sk", decimalFormat.format(appFavCount));
            } else {
                favCountString = String.valueOf(item
                        .getLikes_count());
            }

            holder.wishFav.setText(favCountString);
            // The like handler reads the item back from this tag rather than from the variable
            // captured at bind time.
            holder.favContainer.setTag(item);
            Drawable likeDrawable = null;

            if (userLikes.contains(String
                    .valueOf(item.getWishID()))) {
                likeDrawable = mContext.getResources().getDrawable(
                        R.drawable.wish_icon_faved);
            } else {
                likeDrawable = mContext.getResources().getDrawable(
                        R.drawable.wish_icon_unfav);
            }

            // Needs bounds for the same reason as the gender icon.
            likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
            holder.wishFav.setCompoundDrawables(likeDrawable, null, null, null);

            // Opens the same detail screen as a row tap, but asks it to open the keyboard.
            holder.ivComment.setOnClickListener(v -> {
                String wishUrl = String.format("wishes/%d.json", item.getWishID());
                GlobalWishShowActivity_.intent(mContext).autoUpdate(isAutoUpdate())
                            .requestUrl(wishUrl)
                            .wishId(item.getWishID())
                            .needOpenKeyboard(true)
                            .start();

                PageName pageName = PageName.WISH_RIVER;

                // Here every refId except all wishes reports as the detail page, so comment taps
                // on the user's own wishes are counted under the detail page too.
                if (refId != REF_ID_ALL_WISHES) {
                    pageName = PageName.WISHLIST_DETAIL;
                }

                TrackingUtil.trackClick(pageName,
                        "wish_view_comment_click",
                        String.valueOf(item.getWishID()),
                        ContentType.WISH,
                        "",
                        "",
                        "",
                        "",
                        refId == REF_ID_MY_WISHES? String.valueOf(2): String.valueOf(1),
                        "",
                        null);
            });

            ImageView animationView = holder.fav_animationView;
            holder.favContainer.setOnClickListener(v -> {
                // Without a network, the tap only shows an error toast and changes nothing
                // locally.
                if (!NetWorkManager
                        .isNetworkValid(mContext)) {
                    ToastUtil.show(mContext,
                            R.string.network_error);
                    return;
                }
                WishObject item1 = (WishObject) v.getTag();
                if (item1 == null) {
                    return;
                }

                // The set and count are flipped locally first and the request sends the new state
                // (true means like). The error handler undoes the local change when the request
                // fails.
                boolean likedBefore = userLikes.contains(String
                        .valueOf(item1.getWishID()));
                // The praise animation and the analytics event run only when a like is added, not
                // when one is removed.
                if (likedBefore) {
                    userLikes.remove(String
                            .valueOf(item1.getWishID()));
                } else {
                    userLikes.add(String
                            .valueOf(item1.getWishID()));
                    MobclickAgent.onEvent(mContext, "click_like");
                    AnimationUtils.praiseAnimation(animationView);
                }

                item1.setLikes_count(item1.getLikes_count()
                        + (likedBefore ? -1 : 1));

                // A successful response needs no work because the local state already matches it;
                // only the error path acts.
                AppClientManager.addToRequestQueue(AppClientManager.commitWishList(
                        item1.getWishID(),
                        !likedBefore,
                        response -> {
                        },
                        error -> {
                            if (likedBefore) {
                                userLikes.add(String
                                        .valueOf(item1.getWishID()));
                            } else {
                                userLikes.remove(String
                                        .valueOf(item1.getWishID()));
                            }
                            item1.setLikes_count(item1.getLikes_count()
                                    + (likedBefore ? 1 : -1));
                            // Redraws the rows so the restored icon and count appear.
                            notifyDataSetChanged();
                            ToastUtil.show(mContext,
                                    R.string.network_error);
                        }));

                // Redraws right away so the flipped icon and count show before the server answers.
                notifyDataSetChanged();

                PageName pageName = PageName.WISH_RIVER;

                if (refId == REF_ID_TAG_WISHES) {
                    pageName = PageName.WISHLIST_DETAIL;
                }

                // The last argument records the new state: true when this tap added a like.
                TrackingUtil.trackClick(pageName,
                        "wish_like_content_click",
                        String.valueOf(item.getWishID()),
                        ContentType.WISH,
                        "",
                        "",
                        "",
                        "",
                        refId == REF_ID_MY_WISHES? String.valueOf(2): String.valueOf(1),
                        "",
                        !likedBefore);
            });
        }

        return convertView;
    }

    static class ViewHolder {
        MMLinkEnabledTextView contentInfo;

        TextView wishFav;

        TextView userAgeInfo;

        View favContainer;

        ImageView fav_animationView;

        ImageView ivComment;

        View container;
    }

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

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onClick(View view) {
    }

    private ICellTouchCallBack Listener;
}
