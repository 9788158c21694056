/*
 * Lists the producers whose starred column is '1' and opens a detail fragment for the one tapped.
 * onCreateView queries datatest002 for those rows and builds ProducerListItems holding the id,
 * name, country and region. It shows them through ProducerListAdapter. A tap reads the row's id
 * text into the static miomessaggio, then swaps in a new DetailActivityFavorites in fragment1 and
 * records the change on the back stack.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class FavoriteFragment extends Fragment {
	SqlHandler sqlHandler;
	Context thiscontext;
	ListView lvCustomList;
	String mRowID;
	public final String EXTRA_MESSAGE = "com.example.nfdb001.MESSAGE";
	/**
	 * Static, so the tapped id outlives this fragment and can be read by the next one after the
	 * transaction.
	 */
	public static String miomessaggio;
	Fragment fragment;
	String mid;
	String bundle_id;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View rootView = inflater.inflate(R.layout.activity_prod, container, false);
      
       lvCustomList = (ListView) rootView.findViewById(R.id.listView1);
       sqlHandler = new SqlHandler(rootView.getContext());
       ProducerListItems producerListItems;


       ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
       producerList.clear();

       // Only rows whose starred value is the string '1' are shown. The detail screens write '0'
       // or '1' to that column.
       String query = "select * from datatest002 where starred = '1'";
       Cursor c1 = sqlHandler.selectQuery(query);

       if (c1 != null && c1.getCount() != 0) {
           if (c1.moveToFirst()) {
               do {
            	   producerListItems = new ProducerListItems();
                   // The row id goes into the item so that the list row can show it in tv_id,
                   // where the click listener reads it back.
                   producerListItems.setRowid(c1.getString(c1.getColumnIndex("_id")));
                   producerListItems.setName(c1.getString(c1.getColumnIndex("name")));
                   producerListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
                   producerListItems.setRegion(c1.getString(c1.getColumnIndex("region")));

                   producerList.add(producerListItems);

               } while (c1.moveToNext());
           }
       }
       c1.close();
       sqlHandler.sqlDatabase.close();

            ProducerListAdapter producerListAdapter = new ProducerListAdapter(rootView.getContext(),producerList);
            lvCustomList.setAdapter(producerListAdapter);

       lvCustomList.setOnItemClickListener( new AdapterView.OnItemClickListener(){
    	   				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							TextView v = (TextView) view.findViewById(R.id.tv_id);
							fragment = new DetailActivityFavorites();
							
							Bundle bundle = new Bundle();
						     // The id is passed through the static field, not through the Bundle.
						     miomessaggio = v.getText().toString();	
					        bundle.putString(mid,bundle_id);
						
					        fragment.setArguments(bundle);
        					
        					FragmentManager fragmentManager = getFragmentManager();
                			// addToBackStack(null) lets the Back button bring this list back after
                			// the detail view has replaced it.
                			fragmentManager.beginTransaction()
       						.remove(fragment)
        					.replace(R.id.fragment1, fragment)
        					.addToBackStack(null)
        					.commit();
								
							}
						});
	    	
	    	  return rootView;
	      }

    public boolean onCreateOptionsMenu(Menu menu) {
 	   return true;
    }
}
