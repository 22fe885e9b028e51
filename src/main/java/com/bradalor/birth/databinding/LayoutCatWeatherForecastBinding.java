package com.bradalor.birth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradalor.birth.R;

/**
 * View binding for R.layout.layout_cat_weather_forecast: one field per view with an id in that layout.
 */
public final class LayoutCatWeatherForecastBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView tvWeaterAndTemperature;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView tvTemperature;

    @NonNull
    public final android.widget.TextView tvDay1;

    @NonNull
    public final android.widget.TextView tvDay2;

    @NonNull
    public final android.widget.TextView tvDay3;

    @NonNull
    public final android.widget.TextView tvDay4;

    @NonNull
    public final android.widget.TextView tvCity;

    @NonNull
    public final android.widget.ImageView ivDay1;

    @NonNull
    public final android.widget.ImageView ivDay2;

    @NonNull
    public final android.widget.ImageView ivDay3;

    @NonNull
    public final android.widget.ImageView ivDay4;

    @NonNull
    public final android.widget.TextView tvWeatherAndTemperature;

    @NonNull
    public final android.widget.TextView tvAirHumidity;

    @NonNull
    public final android.widget.TextView tvDay2Temperature;

    @NonNull
    public final android.widget.TextView tvDay3Temperature;

    @NonNull
    public final android.widget.TextView tvDay4Temperature;

    @NonNull
    public final android.widget.ImageView ivWeather;

    private LayoutCatWeatherForecastBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView tvWeaterAndTemperature, @NonNull android.widget.TextView tvDate, @NonNull android.widget.TextView tvTemperature, @NonNull android.widget.TextView tvDay1, @NonNull android.widget.TextView tvDay2, @NonNull android.widget.TextView tvDay3, @NonNull android.widget.TextView tvDay4, @NonNull android.widget.TextView tvCity, @NonNull android.widget.ImageView ivDay1, @NonNull android.widget.ImageView ivDay2, @NonNull android.widget.ImageView ivDay3, @NonNull android.widget.ImageView ivDay4, @NonNull android.widget.TextView tvWeatherAndTemperature, @NonNull android.widget.TextView tvAirHumidity, @NonNull android.widget.TextView tvDay2Temperature, @NonNull android.widget.TextView tvDay3Temperature, @NonNull android.widget.TextView tvDay4Temperature, @NonNull android.widget.ImageView ivWeather) {
        this.rootView = rootView;
        this.tvWeaterAndTemperature = tvWeaterAndTemperature;
        this.tvDate = tvDate;
        this.tvTemperature = tvTemperature;
        this.tvDay1 = tvDay1;
        this.tvDay2 = tvDay2;
        this.tvDay3 = tvDay3;
        this.tvDay4 = tvDay4;
        this.tvCity = tvCity;
        this.ivDay1 = ivDay1;
        this.ivDay2 = ivDay2;
        this.ivDay3 = ivDay3;
        this.ivDay4 = ivDay4;
        this.tvWeatherAndTemperature = tvWeatherAndTemperature;
        this.tvAirHumidity = tvAirHumidity;
        this.tvDay2Temperature = tvDay2Temperature;
        this.tvDay3Temperature = tvDay3Temperature;
        this.tvDay4Temperature = tvDay4Temperature;
        this.ivWeather = ivWeather;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCatWeatherForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCatWeatherForecastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cat_weather_forecast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an inflated R.layout.layout_cat_weather_forecast; throws when a view with one of its ids is missing. */
    @NonNull
    public static LayoutCatWeatherForecastBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tvWeaterAndTemperature;
            android.widget.TextView tvWeaterAndTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvWeaterAndTemperature == null) {
                break missingId;
            }
            id = R.id.tvDate;
            android.widget.TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tvTemperature;
            android.widget.TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperature == null) {
                break missingId;
            }
            id = R.id.tvDay1;
            android.widget.TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay1 == null) {
                break missingId;
            }
            id = R.id.tvDay2;
            android.widget.TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay2 == null) {
                break missingId;
            }
            id = R.id.tvDay3;
            android.widget.TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay3 == null) {
                break missingId;
            }
            id = R.id.tvDay4;
            android.widget.TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
            if (tvDay4 == null) {
                break missingId;
            }
            id = R.id.tvCity;
            android.widget.TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }
            id = R.id.ivDay1;
            android.widget.ImageView ivDay1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDay1 == null) {
                break missingId;
            }
            id = R.id.ivDay2;
            android.widget.ImageView ivDay2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDay2 == null) {
                break missingId;
            }
            id = R.id.ivDay3;
            android.widget.ImageView ivDay3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDay3 == null) {
                break missingId;
            }
            id = R.id.ivDay4;
            android.widget.ImageView ivDay4 = ViewBindings.findChildViewById(rootView, id);
            if (ivDay4 == null) {
                break missingId;
            }
            id = R.id.tvWeatherAndTemperature;
            android.widget.TextView tvWeatherAndTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherAndTemperature == null) {
                break missingId;
            }
            id = R.id.tvAirHumidity;
            android.widget.TextView tvAirHumidity = ViewBindings.findChildViewById(rootView, id);
            if (tvAirHumidity == null) {
                break missingId;
            }
            id = R.id.tvDay2Temperature;
            android.widget.TextView tvDay2Temperature = ViewBindings.findChildViewById(rootView, id);
            if (tvDay2Temperature == null) {
                break missingId;
            }
            id = R.id.tvDay3Temperature;
            android.widget.TextView tvDay3Temperature = ViewBindings.findChildViewById(rootView, id);
            if (tvDay3Temperature == null) {
                break missingId;
            }
            id = R.id.tvDay4Temperature;
            android.widget.TextView tvDay4Temperature = ViewBindings.findChildViewById(rootView, id);
            if (tvDay4Temperature == null) {
                break missingId;
            }
            id = R.id.ivWeather;
            android.widget.ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
            if (ivWeather == null) {
                break missingId;
            }
            return new LayoutCatWeatherForecastBinding((android.widget.LinearLayout) rootView, tvWeaterAndTemperature, tvDate, tvTemperature, tvDay1, tvDay2, tvDay3, tvDay4, tvCity, ivDay1, ivDay2, ivDay3, ivDay4, tvWeatherAndTemperature, tvAirHumidity, tvDay2Temperature, tvDay3Temperature, tvDay4Temperature, ivWeather);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
