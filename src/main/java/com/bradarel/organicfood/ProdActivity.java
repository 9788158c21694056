/*
 * Lists the producers of the category held in GridProdFragment.mProdCat, read from table
 * datatest002 through SqlHandler. The product column searched depends on MainActivity.mLocale, and
 * the country filter on MainActivity.mMNazione applies unless GridProdFragment.callCountries is
 * true. Each row becomes a ProducerListItems shown by ProducerListAdapter. Tapping a row copies
 * its hidden id text into the static miomessaggio, then swaps a new DetailActivity into
 * R.id.fragment1 on the back stack. All inputs come from static fields of other classes, so they
 * must be set before this view is created.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * In questa activity eseguo una query che mi restituisce una ListView di
 * produttori.
 * 
 */
public class ProdActivity extends Fragment {

	/**
	 * Created anew on each onCreateView; its sqlDatabase is closed as soon as the cursor has been
	 * read, so it is not reused afterwards.
	 */
	SqlHandler sqlHandler;
	ListView lvCustomList;
	Fragment fragment;
	String mRowID;
	LinearLayout menulayout;
	/**
	 * Holds the tv_id text of the last tapped row, which ProducerListAdapter fills with the _id
	 * column; being static, it outlives this fragment and is shared by every instance.
	 */
	public static String miomessaggio;
	/**
	 * Static and overwritten on each onCreateView, so it keeps the last SQL built by any instance.
	 */
	public static String query;
	
	// -- intent
	public final String EXTRA_MESSAGE = "com.example.nfdb001.MESSAGE";
	
	// -- bundle
	String mid;
	String bundle_id;
	Context thiscontext;
	

	/**
	 * Builds the SQL, binds the category (and country in the base case), copies the matching rows
	 * into producerList, attaches the adapter and installs the row click handler, all before
	 * returning the inflated view.
	 */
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
				
				
				// ======================
				
				// --- caso base, nazione, categoria, idioma in base alla scelta
				// dell'utente

				if (GridProdFragment.callCountries == false) {

					// The locale picks the product column: "it", "de", "fr" and "es" use their own
					// column and any other value, for example "pt", falls to prod_en; the like
					// pattern matches a substring, so a category "apple" also matches "green apple
					// juice".
					if (MainActivity.mLocale.equals("it")) {
						// mProdCat and mNazione are bound as parameters, so a quote in either stays
						// part of the value.
						query = "select * from datatest002 where prod_it like '%' || ? || '%'"
								+ "  and country like '%' || ? || '%' order by region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("de")) {

						query = "select * from datatest002 where prod_de like '%' || ? || '%'"
								+ "  and country like '%' || ? || '%' order by region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("fr")) {

						query = "select * from datatest002 where prod_fr like '%' || ? || '%'"
								+ "  and country like '%' || ? || '%' order by region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("es")) {
						query = "select * from datatest002 where prod_es like '%' || ? || '%'"
								+ "  and country like '%' || ? || '%' order by region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("it") == false
							&& MainActivity.mLocale.equals("de") == false
							&& MainActivity.mLocale.equals("fr") == false
							&& MainActivity.mLocale.equals("es") == false) {
						// The chained tests are true exactly when none of the four branches above
						// matched, so this works as the default branch.
						query = "select * from datatest002 where prod_en like '%' || ? || '%'"
								+ "  and country like '%' || ? || '%' order by region";

						Log.i("Stringquery", query);

					}

				} // fine caso base

				// --- caso NAZIONI
				if (GridProdFragment.callCountries == true) {
					
					// World case: only the category is bound, and rows come sorted by country then
					// region instead of region alone.
					if (MainActivity.mLocale.equals("it")) {

						query = "select * from datatest002 where prod_it like '%' || ? || '%' order by country, region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("de")) {

						query = "select * from datatest002 where prod_de like '%' || ? || '%' order by country, region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("fr")) {

						query = "select * from datatest002 where prod_fr like '%' || ? || '%' order by country, region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("es")) {
						query = "select * from datatest002 where prod_es like '%' || ? || '%' order by country, region";

						Log.i("Stringquery", query);

					} else if (MainActivity.mLocale.equals("it") == false
							&& MainActivity.mLocale.equals("de") == false
							&& MainActivity.mLocale.equals("fr") == false
							&& MainActivity.mLocale.equals("es") == false) {
						query = "select * from datatest002 where prod_en like '%' || ? || '%' order by country, region";

						Log.i("Stringquery", query);

					}

				}

				
				// =========================

				// the world case has no country parameter
				Cursor c1 = sqlHandler.selectQuery(query, GridProdFragment.callCountries
						? new String[] { GridProdFragment.mProdCat }
						: new String[] { GridProdFragment.mProdCat, String.valueOf(MainActivity.mNazione) });
				// An empty result leaves producerList empty, so the list shows no rows.
				if (c1 != null && c1.getCount() != 0) {
					if (c1.moveToFirst()) {
						do {
							ProducerListItems producerListItems = new ProducerListItems();
							// The _id column is kept as text so the adapter can write it into the
							// row's tv_id view for the click handler.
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
				// The cursor is closed first, then the database it was read from.
				sqlHandler.sqlDatabase.close();

				// Logs how many producers were loaded.
				Log.i("Marker", String.valueOf(producerList.size()));

				// -- mettere "rootView.getContext() per contattare l'activity che
				// lo fa usare
				ProducerListAdapter producerListAdapter = new ProducerListAdapter(
						rootView.getContext(), producerList);
				
				lvCustomList.setAdapter(producerListAdapter);

				lvCustomList
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> adapter,
									View rowView, int position, long id) {
								
								
								
								// The id is read back from the row's own tv_id view rather than
								// looked up in producerList by position.
								TextView v = (TextView) rowView
										.findViewById(R.id.tv_id);

								fragment = new DetailActivity();
								// -- i passo i messaggi
								
								Bundle bundle = new Bundle();
								// Set before the transaction commits, so the value is in place
								// before the detail fragment is shown.
								miomessaggio = v.getText().toString();
								
								bundle.putString(mid, bundle_id);
								
								fragment.setArguments(bundle);
								
								// -- start fragment
																
								FragmentManager fragmentManager = getFragmentManager();
								// replace swaps the list out of R.id.fragment1, and
								// addToBackStack(null) lets Back return to this list.
								fragmentManager
										.beginTransaction()
										.remove(fragment)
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
