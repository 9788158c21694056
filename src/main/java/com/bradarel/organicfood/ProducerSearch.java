package com.bradarel.organicfood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * In questa activity eseguo una query che mi restituisce una ListView di
 * produttori cercati per nome.
 * 
 */
public class ProducerSearch extends Fragment {

	SqlHandler sqlHandler;
	ListView lvCustomList;
	Fragment fragment;
	String mRowID;
	String mPosition;
	public static String mNazione;
	public static String miomessaggio;
	
	// -- intent
	public final String EXTRA_MESSAGE = "com.example.nfdb001.MESSAGE";
	
	// -- bundle
	String mid;
	String bundle_id;
	Context thiscontext;
	
	// -- location provider
	
	LocationManager locationManager;
	String posizione;	
	double latitude;
	double longitude;

	/**
	 * Not used; the search text is read from AdvSearchFragment.mTypedProducerSearch.
	 */
	String mProductSearch;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.activity_prod, container,
				false);
		

		// -- reference a classe con il database e alla widget della listview
		
		lvCustomList = (ListView) rootView.findViewById(R.id.listView1);
		sqlHandler = new SqlHandler(rootView.getContext());

		// Populate the GUI
		ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
		producerList.clear();
		
		// single quotes in the typed text are doubled so they stay inside the SQL literal
		String query = "select * from datatest002 where name like '%"
				+ String.valueOf(AdvSearchFragment.mTypedProducerSearch).replace("'", "''") + "%' ";

		Cursor c1 = sqlHandler.selectQuery(query);
		// With no match the adapter gets an empty list and shows no rows.
		if (c1 != null && c1.getCount() != 0) {
			if (c1.moveToFirst()) {
				do {
					ProducerListItems producerListItems = new ProducerListItems();
					producerListItems.setRowid(c1.getString(c1
							.getColumnIndex("_id")));
					producerListItems.setName(c1.getString(c1
							.getColumnIndex("name")));
					producerListItems.setCountry(c1.getString(c1
							.getColumnIndex("country")));
					producerListItems.setRegion(c1.getString(c1
							.getColumnIndex("region")));
					producerList.add(producerListItems);
				} while (c1.moveToNext());
			}
		}

		// --- chiudiamo il DB
		
		c1.close();
		sqlHandler.sqlDatabase.close();

		// -- PRODUCER LIST ADAPTER
		
		// -- mettere "rootView.getContext() per contattare l'activity che
		// lo fa usare

		ProducerListAdapter producerListAdapter = new ProducerListAdapter(
				rootView.getContext(), producerList);
		lvCustomList.setAdapter(producerListAdapter);

		// ---------------------------
		// ---------------------------

		lvCustomList
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter,
					View rowView, int position, long id) {
				
				
				TextView v = (TextView) rowView
						.findViewById(R.id.tv_id);

				fragment = new DetailActivityProducerSearch();

				// -- i passo i messaggi
				
				Bundle bundle = new Bundle();
				// The chosen _id is passed to the detail fragment through this static field, as in
				// ProdActivity.
				miomessaggio = v.getText().toString();
				bundle.putString(mid, bundle_id);
				fragment.setArguments(bundle);
															
				// -- start 
				
				FragmentManager fragmentManager = getFragmentManager();
				// Unlike ProdActivity, no remove() comes first; replace() alone swaps the content
				// of fragment1.
				fragmentManager
						.beginTransaction()
						.replace(R.id.fragment1,
								fragment).addToBackStack(null)
						.commit();

			}
		});

		return rootView;

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
}
