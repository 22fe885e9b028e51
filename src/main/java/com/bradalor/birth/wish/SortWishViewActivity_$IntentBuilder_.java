/*
 * Builds the intent that opens SortWishViewActivity_, optionally carrying a WishContent extra, and
 * starts it for a result from whichever caller created the builder: a platform fragment, a
 * support-library fragment or a plain context. The constructor that is used records at most one
 * fragment, and startForResult checks that record to choose who launches the intent.
 */
package com.bradalor.birth.wish;

import android.app.Fragment;
import android.content.Context;

import com.bradalor.birth.model.WishContent;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import android.app.Activity;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.PostActivityStarter;

public class SortWishViewActivity_$IntentBuilder_ extends ActivityIntentBuilder<SortWishViewActivity_$IntentBuilder_> {
   private Fragment fragment;
   private androidx.fragment.app.Fragment fragmentSupport;

   /**
    * The fragment's host activity is the context, and the fragment itself is kept so that the
    * result is delivered to it.
    */
   public SortWishViewActivity_$IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SortWishViewActivity_.class);
      this.fragment = fragment;
   }

   public SortWishViewActivity_$IntentBuilder_(Context context) {
      super(context, SortWishViewActivity_.class);
   }

   public SortWishViewActivity_$IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), SortWishViewActivity_.class);
      this.fragmentSupport = fragmentSupport;
   }

   /**
    * Stores the WishContent under "wishcontent", the key SortWishViewActivity_ reads back in
    * injectExtras_. It returns this builder so that further calls can chain.
    */
   public SortWishViewActivity_$IntentBuilder_ wishContent( WishContent wishContent) {
      return (SortWishViewActivity_$IntentBuilder_)super.extra("wishcontent", wishContent);
   }

   @Override
   public PostActivityStarter startForResult(int requestCode) {
      // The support fragment is checked first, then the platform fragment. With neither, an
      // Activity context starts the screen for a result with lastOptions, and any other context
      // only starts it, dropping requestCode.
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
