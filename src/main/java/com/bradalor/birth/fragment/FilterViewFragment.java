/*
 * Builds a filter panel inside one ListView: header views hold a sort list, an age range bar and a
 * gender list, and the list's own rows are constellation items. Each selection stores a
 * query-string fragment in its own field, and no request is made when a choice changes.
 * onSureButton joins the non-empty fragments with "&" and passes the result to the listener. init
 * needs mPref and mListView to be set first, and the subclass sets them before calling it.
 */
package com.bradalor.birth.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bradalor.birth.R;
import com.bradalor.birth.adapter.ConstellationListAdapter;
import com.bradalor.birth.model.ConstellationItem;
import com.bradalor.birth.preferences.MyPref_;
import com.bradalor.birth.utils.StringUtils;
import com.bradalor.birth.view.NoScrollListView;
import com.bradalor.birth.view.RangeSeekBar;
import com.umeng.analytics.MobclickAgent;

public class FilterViewFragment extends Fragment implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
	
	/**
	 * Receives the joined fragments, each with a leading "&". With only the default age fragment
	 * set, the value is "&age_from=14&age_to=60", and it is "" when every fragment is empty.
	 */
	public interface IParamsCallBack{
		void onParamsChanged(String urlParam);
	}
	
	/**
	 * Must be non-null before init runs. init adds four header views to it and gives it the
	 * constellation adapter.
	 */
	public ListView mListView;
	
	private SortViewHolder sortViewHolder;
	static class SortViewHolder{
		NoScrollListView listView;
		View container;
	}
	
	private AgeViewHolder ageViewHolder;
	static class AgeViewHolder{
		RangeSeekBar<Integer> rangeSeekBar;
		View container;
		View tagView;
	}
	
	
	private GenderViewHolder genderViewHolder;
	static class GenderViewHolder{
		NoScrollListView listView;
		View container;
	}
	
	

	MyPref_ mPref;
	
	
	private View constelationView;
	
	private ConstellationListAdapter mGenderAdapter;
	private ConstellationListAdapter mSortAdapter;
	private ConstellationListAdapter mConsteAdapter;
	
	/**
	 * Each field holds one query fragment taken from a clicked item's param or from the age
	 * controls. Any that stay null or empty are left out by onSureButton.
	 */
	private String sortParam;
	private String ageParam;
	private String genderParam;
	private String constellateionParam;
	
	/**
	 * Read once in init. A click on the age tag can later change userAge in place, and the clamped
	 * value stays.
	 */
	private int userAge;
	private String userBirthDay;
	
	private IParamsCallBack listener; 
	
	public IParamsCallBack getListener() {
		return listener;
	}

	public void setListener(IParamsCallBack listener) {
		this.listener = listener;
	}



	public FilterViewFragment(){

	}

	
	/**
	 * Each filter section is inflated and added as a header view, in the order sort, age, gender,
	 * then the constellation title. The headers go in before setAdapter, which older platform
	 * versions require.
	 */
	void init(){
		userBirthDay = mPref.userBirthDate().get();
		// The stored age is parsed as a float and truncated, so "25.7" gives 25. A value that is
		// not a number throws NumberFormatException here.
		userAge = (int) Float.parseFloat(mPref.userAge().get());
		
		mSortAdapter = new ConstellationListAdapter(getActivity(), ConstellationItem.getSortList());
		this.sortViewHolder = new SortViewHolder();
		this.sortViewHolder.container = getActivity().getLayoutInflater().inflate(R.layout.layout_sort_view, null);
		this.sortViewHolder.listView = (NoScrollListView) this.sortViewHolder.container.findViewById(R.id.vList);
		this.sortViewHolder.listView.setAdapter(mSortAdapter);
		this.sortViewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ConstellationItem constellationItem = mSortAdapter.getItem(position);
				sortParam = constellationItem.getParam();  
				mSortAdapter.setSelectIndex(position);
				mSortAdapter.notifyDataSetChanged();
			}
		});
		this.mListView.addHeaderView(this.sortViewHolder.container);
		
		
		this.ageViewHolder = new AgeViewHolder();
		this.ageViewHolder.container = getActivity().getLayoutInflater().inflate(R.layout.layout_filter_ageview, null);
		this.ageViewHolder.rangeSeekBar = (RangeSeekBar<Integer>) this.ageViewHolder.container.findViewById(R.id.rangeSeekBar);
		this.ageViewHolder.rangeSeekBar.setSelectedMinValue(14);
		this.ageViewHolder.rangeSeekBar.setSelectedMaxValue(60);
		this.ageViewHolder.rangeSeekBar.setOnRangeSeekBarChangeListener(this);
		this.mListView.addHeaderView(this.ageViewHolder.container);
		// Matches the bar's starting 14–60 selection, so an age fragment is sent even if the bar
		// is never touched.
		ageParam = "age_from=14&age_to=60";
		
		this.genderViewHolder = new GenderViewHolder();
		mGenderAdapter = new ConstellationListAdapter(getActivity(), ConstellationItem.getGenderList());
		this.genderViewHolder.container = getActivity().getLayoutInflater().inflate(R.layout.layout_filter_gender_view, null);
		this.genderViewHolder.listView = (NoScrollListView) this.genderViewHolder.container.findViewById(R.id.vList);
		this.genderViewHolder.listView.setAdapter(mGenderAdapter);
		this.genderViewHolder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				genderParam = mGenderAdapter.getItem(position).getParam();
				mGenderAdapter.setSelectIndex(position);
				mGenderAdapter.notifyDataSetChanged();
			}
		});
		this.ageViewHolder.tagView = this.ageViewHolder.container.findViewById(R.id.tagView);
		this.ageViewHolder.tagView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the range fragment with a birthday fragment. The bar is then pinned to
				// one value only for display: an age of 8 shows as 12, 50 shows as 60, and 30
				// stays 30.
				ageParam = String.format("birthday=%s", userBirthDay);
				if(userAge < 12){
					userAge = 12;
				}
				if(userAge > 48){
					userAge = 60;
				}
				ageViewHolder.rangeSeekBar.setSelectedMaxValue(userAge);
				ageViewHolder.rangeSeekBar.setSelectedMinValue(userAge);
			}
		});
		
		this.mListView.addHeaderView(this.genderViewHolder.container);
		this.constelationView = getActivity().getLayoutInflater().inflate(R.layout.layout_sort_heard_item, null);
		this.mListView.addHeaderView(this.constelationView);
		mConsteAdapter = new ConstellationListAdapter(getActivity(), ConstellationItem.getConstellationList());
		this.mListView.setAdapter(mConsteAdapter);
		this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions count the header views first. With four headers, position 4 maps to
				// adapter index 0.
				int index = position - mListView.getHeaderViewsCount();
				ConstellationItem constellationItem = mConsteAdapter.getItem(index);
				// A null item leaves the current constellation selection unchanged.
				if(constellationItem == null){
					return;
				}
				constellateionParam = constellationItem.getParam();
				mConsteAdapter.setSelectIndex(index);
				mConsteAdapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Checks the fragments in a fixed order (sort, age, gender, constellation). Each non-empty one
	 * is appended after "&" and logs its own analytics event. Nothing is delivered when no
	 * listener is set.
	 */
	void onSureButton(){
		StringBuilder param = new StringBuilder();
		if(!StringUtils.isReallyEmpty(this.sortParam)){
			param.append("&").append(this.sortParam);
			MobclickAgent.onEvent(getActivity(), "click_filter_order");
		}
		if(!StringUtils.isReallyEmpty(this.ageParam)){
			param.append("&").append(this.ageParam);
			MobclickAgent.onEvent(getActivity(), "click_filter_age");
		}
		
		if(!StringUtils.isReallyEmpty(this.genderParam)){
			param.append("&").append(this.genderParam);
			MobclickAgent.onEvent(getActivity(), "click_filter_gender");
		}
		if(!StringUtils.isReallyEmpty(this.constellateionParam)){
			param.append("&").append(this.constellateionParam);
			MobclickAgent.onEvent(getActivity(), "click_filter_astrology");
		}
		
		if(this.getListener() != null){
			this.getListener().onParamsChanged(param.toString());
		}
		
	}

	@Override
	public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
		// Overwrites any birthday fragment set by the age tag, so the last control used decides
		// the age filter.
		ageParam = String.format("age_from=%s&age_to=%s", String.valueOf(minValue), String.valueOf(maxValue));
	}
	
	@Override
	public void onTouchUp() {   
		// Logs the age event once on release, not on every value change while dragging.
		MobclickAgent.onEvent(getActivity(), "click_filter_age");
	} 
}
