/*
 * Adapts a list of EventItem objects to a ListView. The list is held by reference, not copied.
 * Each row reuses a recycled view when one is given and otherwise inflates event_single_item. It
 * then writes the item's dates, city, country and note into that view's TextViews.
 */
package com.bradarel.organicfood;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EventListAdapter extends BaseAdapter{
	
  ArrayList<EventItem> eventList;
  Context context;
	
  public EventListAdapter(Context context, ArrayList<EventItem> arrayList){
	  this.context = context;
	  // Keeps the caller's list itself, so later changes to that list show up in getCount and
	  // getView.
	  this.eventList = arrayList;
  }
  
  public int getCount() {
	  return eventList.size();
  }
  
  public Object getItem(int position) {
	  return eventList.get(position);
  }

  public long getItemId(int position) {
	  // The position doubles as the id, so ids are only stable while the list order stays
	  // unchanged.
	  return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    EventItem eventListItems = eventList.get(position);
    
    Log.i("Adapter", "IntoGetview");
    
    // A recycled row is reused as it is. Every field is overwritten below, so no text from an
    // earlier item remains.
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(
          Context.LAYOUT_INFLATER_SERVICE);
      // Inflated with a null parent, so the row's root layout parameters from the XML are not
      // applied against the ListView.
      convertView = inflater.inflate(R.layout.event_single_item, null);
    }
  
    TextView tvFromDate = (TextView) convertView.findViewById(R.id.tv_fromDate);
    tvFromDate.setText(eventListItems.getFromDateEvent());
    TextView tvToDate = (TextView) convertView.findViewById(R.id.tv_toDate);
    tvToDate.setText(eventListItems.getToDateEvent());
    TextView tvCityEvent = (TextView) convertView.findViewById(R.id.tv_cityEvent);
    tvCityEvent.setText(eventListItems.getCityEvent());
    TextView tvCountryEvent = (TextView) convertView.findViewById(R.id.tv_countryEvent);
    tvCountryEvent.setText(eventListItems.getCountryEvent());
    TextView tvNoteEvent = (TextView) convertView.findViewById(R.id.tv_noteEvent);
    tvNoteEvent.setText(eventListItems.getNoteEvent());
    
	Typeface tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Thin.ttf");
	Typeface tf2 = Typeface.createFromAsset(context.getAssets(), "Roboto-Condensed.ttf");
    
    return convertView;
  }

}
