/*
 * Lists every row of the eventi table and turns a tapped row into a calendar entry. onCreateView
 * loads all rows into EventItem objects and hands them to EventListAdapter for display. When a row
 * is tapped, the listener reads the dates, city and country back from that row's TextViews. It
 * parses the dates with the dd.MM.yyyy pattern and starts an edit intent for an all-day event that
 * carries those times and the location.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EventActivity extends Fragment {
	
	SqlHandler sqlDb;
	ListView lvEventList;
	Fragment fragment;
	Context thiscontext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
	       View rootView = inflater.inflate(R.layout.event_fragment, container, false);
		
		lvEventList = (ListView) rootView.findViewById(R.id.lv_certifier);
		// The database is closed after loading, so this handler is not used again in the click
		// listener.
		sqlDb = new SqlHandler(rootView.getContext());

		ArrayList<EventItem> eventList = new ArrayList<EventItem>();
		eventList.clear();
		EventItem eventListItems;

		String query = "select * from eventi";
		Cursor c1 = sqlDb.selectQuery(query);


		Log.i("DatabaseEvents",String.valueOf(c1.getCount()));

		if (c1 != null && c1.getCount() != 0 && c1.moveToFirst()) {
			do{
				eventListItems = new EventItem();
				eventListItems.setRowid(c1.getString(c1.getColumnIndex("_id")));
				// The columns are named "from" and "to". The click listener later parses these
				// values with the dd.MM.yyyy pattern.
				eventListItems.setFromDateEvent(c1.getString(c1.getColumnIndex("from")));
				eventListItems.setToDateEvent(c1.getString(c1.getColumnIndex("to")));
				eventListItems.setCityEvent(c1.getString(c1.getColumnIndex("city")));
				eventListItems.setCountryEvent(c1.getString(c1.getColumnIndex("country")));
				eventListItems.setNoteEvent(c1.getString(c1.getColumnIndex("note")));

				Log.i("Database", c1.getString(c1.getColumnIndex("_id")) + c1.getString(c1.getColumnIndex("city")));
				
				eventList.add(eventListItems);
			} while (c1.moveToNext());
			}
			c1.close();
			sqlDb.sqlDatabase.close();
			
		Log.i("AdapterEvent", String.valueOf(eventList.size()));
		
			  EventListAdapter eventListAdapter = new EventListAdapter(rootView.getContext(),eventList);
			  lvEventList.setAdapter(eventListAdapter);
			  
			  lvEventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				
					// The values are read from the tapped row's views rather than from eventList.
					// This works because EventListAdapter writes the same strings into these view
					// ids.
					TextView txtstart = ((TextView) v.findViewById(R.id.tv_fromDate));
					TextView txtend = ((TextView) v.findViewById(R.id.tv_toDate));
					TextView txtcity = ((TextView) v.findViewById(R.id.tv_cityEvent));
					TextView txtcountry = ((TextView) v.findViewById(R.id.tv_countryEvent));
					
					String datefromString=txtstart.getText().toString();
					String datetoString=txtend.getText().toString();
					String eventcity=txtcity.getText().toString();
					String eventcountry=txtcountry.getText().toString();

					SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

					// Both dates start as the current time. If a string fails to parse, that bound
					// stays at now; if only the end fails, the start is still the parsed date.
					Date convertedDatefrom = new Date();
					Date convertedDateto = new Date();
					try {
					    convertedDatefrom = dateFormat.parse(datefromString);
					    convertedDateto = dateFormat.parse(datetoString);

					} catch (ParseException e) {
					    e.printStackTrace();
					}
					
					Calendar cal = Calendar.getInstance();
					
					Intent intent = new Intent(Intent.ACTION_EDIT);
					// This MIME type together with ACTION_EDIT asks a calendar app to open a
					// new-event editor prefilled from the extras below.
					intent.setType("vnd.android.cursor.item/event");
					// beginTime and endTime are in epoch milliseconds, taken from the parsed dates
					// at midnight in the device's time zone.
					intent.putExtra("beginTime", convertedDatefrom.getTime());
					intent.putExtra("allDay", true);
					intent.putExtra("endTime", convertedDateto.getTime());
					intent.putExtra("title", "NatFood - Bio Event");
					intent.putExtra("eventLocation", eventcity + " "+ eventcountry);
					startActivity(intent);
			}
		});
		  
		  return rootView;
	}
	
  public boolean onCreateOptionsMenu(Menu menu) {
	   return true;
  }
	
}
