/*
 * Dialog fragment that shows one advert popup. The position given to newInstance travels in the
 * arguments and is read in onCreate, which also parses the adverts JSON held by the application
 * into a list. onCreateView picks the first advert at that position, loads its photo with rounded
 * corners, and makes both the image and the download button open a web page for the advert's ID
 * and then dismiss. If parsing failed or no advert matches, the layout is returned with no image
 * and no click listeners, the close button included.
 */
package com.bradalor.birth.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bradalor.birth.R;
import com.bradalor.birth.WebActivity_;
import com.bradalor.birth.api.help.GsonHelper;
import com.bradalor.birth.app.AppApplication_;
import com.bradalor.birth.model.wish.AdvertObject;
import com.bradalor.birth.utils.ImageLoaderUtils;
import com.bradalor.birth.utils.RoundedCornersDrawable;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AdViewFragment extends DialogFragment {

    private ImageView adImage;
    private ImageView imagePlaceHolder;
    private Button downloadButton;
    private ImageView closeButton;
    private View loadingView;
    private static final String ARG_POSITION = "position";

    private int position;

    List<AdvertObject> result;

    /**
     * Puts the position in the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static AdViewFragment newInstance(int position) {
        AdViewFragment fragment = new AdViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty public constructor the framework uses when it re-instantiates the fragment.
     */
    public AdViewFragment() {
    }

    RoundedCornersDrawable roundedCornersDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roundedCornersDrawable = new RoundedCornersDrawable(20);
        // Requires arguments set as in newInstance; if getArguments() returns null this line
        // throws.
        position = getArguments().getInt(ARG_POSITION);
        try {
            // On a JSONException result stays null, and getInfoByPosition then returns null.
            result = GsonHelper.jsonArrayToTypeList(new JSONArray(AppApplication_.getInstance().getAdverts()),AdvertObject.class);
        } catch (JSONException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is hosted as a plain fragment, and the window
        // changes are skipped.
        if(getDialog() != null ) {
            getDialog().getWindow().requestFeature(STYLE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = inflater.inflate(R.layout.layout_ad_popup_view,container,false);
        adImage = (ImageView)view.findViewById(R.id.adImage);
        imagePlaceHolder = (ImageView)view.findViewById(R.id.imagePlaceHolder);
        downloadButton = (Button)view.findViewById(R.id.download);
        closeButton = (ImageView)view.findViewById(R.id.closeButton);
        loadingView = view.findViewById(R.id.loadingView);
        AdvertObject advertInfo =getInfoByPosition(position);
        if(advertInfo != null) {
            // On failure a network error toast shows and the loading and placeholder views stay
            // visible; on success both are hidden.
            ImageLoaderUtils.displayPic(advertInfo.getPhoto_url(), adImage, roundedCornersDrawable, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    // Uses the application context, so the toast does not depend on the fragment
                    // still being attached.
                    Toast.makeText(AppApplication_.getInstance(),R.string.network_error,Toast.LENGTH_LONG).show();
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    loadingView.setVisibility(View.GONE);
                    imagePlaceHolder.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
            String action = String.format("%s/adverts/%d","https://app.example/",advertInfo.getAdvertID());
            // Stored as a tag on both views so each click handler reads the URL back from the
            // clicked view.
            downloadButton.setTag(action);
            adImage.setTag(action);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String)view.getTag();
                    // Opens the advert page in WebActivity, then closes the popup.
                    WebActivity_.intent(getActivity()).url(url).start();
                    dismiss();
                }
            });
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String)view.getTag();
                    WebActivity_.intent(getActivity()).url(url).start();
                    dismiss();
                }
            });
        }
        return view;
    }

    private AdvertObject getInfoByPosition(int position) {
        // Returns null when there is no list. Otherwise
        // it returns the first advert with a matching advert_position.
        if(result == null)
            return null;
        for(AdvertObject advertInfo : result) {
            if(advertInfo.getAdvert_position() == position) {
                return advertInfo;
            }
        }
        return null;
    }
}
