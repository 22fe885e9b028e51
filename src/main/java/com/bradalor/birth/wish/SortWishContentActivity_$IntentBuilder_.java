/*
 * Builds the intent that opens SortWishContentActivity_ and starts it for a result from whichever
 * caller created the builder: a platform fragment, a support-library fragment or a plain context.
 * The constructor that is used records at most one fragment, and startForResult checks that record
 * to decide who launches the intent.
 */
package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public class SortWishContentActivity_$IntentBuilder_ extends ActivityIntentBuilder<SortWishContentActivity_$IntentBuilder_> {
   private Fragment fragment;
   private androidx.fragment.app.Fragment fragmentSupport;

   /**
    * The fragment's host activity is the context, and the fragment itself is kept so that the
    * result is delivered to it.
    */
   public SortWishContentActivity_$IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SortWishContentActivity_.class);
      this.fragment = fragment;
   }

   public SortWishContentActivity_$IntentBuilder_(Context context) {
      super(context, SortWishContentActivity_.class);
   }

   public SortWishContentActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), SortWishContentActivity_.class);
      this.fragmentSupport = fragmentSupport;
   }

   @Override
   public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is checked first, then the platform fragment. With neither, an
      // Activity context starts the screen for a result with lastOptions, and any other context
      // can only start it, so requestCode is dropped.
      if(this.fragmentSupport != null) {
         this.fragmentSupport.startActivityForResult(this.intent, requestCode);
      } else if(this.fragment != null) {
         this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
         if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
         } else {
            context.startActivity(intent, lastOptions);
         }
      }
      return new PostActivityStarter(context);
   }
}
