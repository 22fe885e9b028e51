/*
 * Keeps two started Volley request queues, each built through OkVolley with its own
 * OkHttpStackImpl, and both backed by OkVolley's one static disk cache. Requests are tagged and
 * added only to the main queue; the pending queue is reachable only through its getter. Cancelling
 * by tag touches the main queue, while the no-argument form empties both.
 */
package com.bradalor.birth.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;

public class RequestFactory {

	private static final String TAG = "RequestFactory";
	private RequestQueue mRequestQueue;
	private RequestQueue mPendingRequestQueue; 
	private Context mContext;

	public RequestFactory(Context context) {
		mContext = context;
		mRequestQueue = OkVolley.newRequestQueue(mContext, new OkHttpStackImpl());
		// A pool size of 1 makes the pending queue dispatch one network request at a time, with
		// responses posted on the main looper.
		mPendingRequestQueue = OkVolley.newRequestQueue(mContext, new OkHttpStackImpl(), 1);
	}
	
	public RequestFactory(Context context, int threadPoolSize, ResponseDelivery delivery) {
		mContext = context;
		mRequestQueue = OkVolley.newRequestQueue(mContext, new OkHttpStackImpl(), threadPoolSize, delivery);
		// Here both queues get the same pool size and delivery, so the pending queue is no longer
		// limited to one thread.
		mPendingRequestQueue = OkVolley.newRequestQueue(mContext, new OkHttpStackImpl(), threadPoolSize, delivery);
	}

	public RequestQueue getRequestQueue() {
		return mRequestQueue;
	}
	
	public RequestQueue getPendingRequestQueue() {
		return mPendingRequestQueue;
	}

	public <T> Request<T> addToRequestQueue(final Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also reaches these
		// requests.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		return getRequestQueue().add(req);
	}

	public <T> Request<T> addToRequestQueue(final Request<T> req) {
		req.setTag(TAG);
		return getRequestQueue().add(req);
	}

	/**
	 * Only the main queue is searched; requests on the pending queue keep running.
	 */
	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
	
	public void cancelPendingRequests() {
		if (mRequestQueue != null) {
			// A filter that accepts every request cancels everything queued or in flight.
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}
		
		if (mPendingRequestQueue != null) {
			mPendingRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
		}
	}

}
