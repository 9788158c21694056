/*
 * Shows one producer's record from the local SQLite table datatest002 as a detail screen and lets
 * the user act on it. onCreateView loads the row whose _id equals ProducerSearch.miomessaggio,
 * copies its columns into the mProd fields and fills the text views from them. The click listeners
 * read those same fields later, so they depend on that load having run first. The star button
 * writes the starred flag back to the table and flips mProdStarred so the next tap goes the other
 * way; the web, dial, email and map buttons each build a URI from the loaded fields and start an
 * intent.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DetailActivityProducerSearch extends Fragment {
	SqlHandler sqlHandler;
	Bundle args;
	String bundle_id, message;
	TextView tvName, tvProd, tvCountry, tvRegion, tvAddress, tvEmail, tvTel, tvWWW;
	ImageButton ibWWW, ibEmail, ibCall, ibMap, ibStarred;
	/**
	 * Column values of the loaded row, shared with the click listeners; they stay null when no row
	 * matched the key.
	 */
	String mProdName, mProdCountry, mProdZip, mProdCity, mProdAddress, mProdFullAddress, mProdProductsit, mProdProductsen, mProdProductses, mProdProductsde, mProdProductsfr, mProdStarred, mProdRegion, mProdemail, mProdTel, mProdWww, mProdCertAuth, mProdFax;
	/**
	 * Boxed so that null means no geocoding result has been obtained yet, which the map listener
	 * checks before building a URI.
	 */
	Double xLatitude, xLongitude;
	Geocoder geocoder;
	List<Address> addresses;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.producer_detail, container,
				false);
		// Show the Up button in the action bar.
		setupActionBar();
		
		args = getArguments();
		bundle_id =  args.getString("mid");
		
		// The same value serves as the row key for the select and the star updates, and as the
		// name shown until the row is loaded.
		message = ProducerSearch.miomessaggio;
		sqlHandler = new SqlHandler(rootView.getContext());
		
		// views
		tvName = (TextView) rootView.findViewById(R.id.tv_producerName);
		tvCountry = (TextView) rootView.findViewById(R.id.tv_country);
		tvRegion = (TextView) rootView.findViewById(R.id.tv_region);
		tvAddress = (TextView) rootView.findViewById(R.id.tv_Address);
		tvProd = (TextView) rootView.findViewById(R.id.tv_prod);
		tvEmail = (TextView) rootView.findViewById(R.id.tv_email);
		tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
		tvWWW = (TextView) rootView.findViewById(R.id.tv_www);
		
		ibWWW = (ImageButton) rootView.findViewById(R.id.ib_www);
		ibEmail = (ImageButton) rootView.findViewById(R.id.ib_email);
		ibCall = (ImageButton) rootView.findViewById(R.id.ib_tel);
		ibMap = (ImageButton) rootView.findViewById(R.id.ib_locate);
		tvProd.setMovementMethod(new ScrollingMovementMethod());
		ibStarred = (ImageButton) rootView.findViewById(R.id.ib_preferred);
		
		ibStarred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The constant-first equals treats a null flag as not starred, so the first tap on
				// a producer without a row value sets it to '1'.
				if ("1".equals(mProdStarred)) {
					ibStarred.setImageResource(R.drawable.ic_detail_preferred);	
					// The handler created in onCreateView had its database closed after loading,
					// so each tap opens a new one and closes it again after the update.
					sqlHandler = new SqlHandler(rootView.getContext());
					sqlHandler.executeQuery("UPDATE datatest002 set starred='0' where _id = ?", String.valueOf(message));
					Toast.makeText(rootView.getContext(), "Removed from Preferred", Toast.LENGTH_LONG).show();
					sqlHandler.sqlDatabase.close();
					mProdStarred = "0";
				}
				else {
					sqlHandler = new SqlHandler(rootView.getContext());
					sqlHandler.executeQuery("UPDATE datatest002 set starred='1' where _id = ?", String.valueOf(message));
					ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);	
					Toast.makeText(rootView.getContext(), "Added to Preferred", Toast.LENGTH_LONG).show();		
					sqlHandler.sqlDatabase.close();
					mProdStarred = "1";
				}
			}
		});
		
		ibWWW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = mProdWww;
				if (!url.startsWith("https://") && !url.startsWith("http://")){
				    url = "http://" + url;
				}
				Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		        startActivity(openUrlIntent);
			}
		});
		ibCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String action = Intent.ACTION_DIAL;
				// ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
				// not place the call.
				String uri = "tel:" + mProdTel;
				Intent intent = new Intent(action, Uri.parse(uri));
				startActivity(Intent.createChooser(intent, "Contact Producer..."));
			}
		});
		ibEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String action = Intent.ACTION_SENDTO;
				StringBuffer sb = new StringBuffer();
		        sb.append("mailto:" + mProdemail);
		        sb.append("?subject=");
		        sb.append("NatFood");
		        sb.append("&body=");
		        String uri = sb.toString().replace(" ", "%20");
		        Intent intent = new Intent(action, Uri.parse(uri));
		        startActivity(Intent.createChooser(intent, "Contact Producer..."));
			}
		});
		
		ibMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				geocoder = new Geocoder(rootView.getContext());
				try {
					// Asks for at most one match for a string shaped like "Via Roma 1,00100
					// Roma,Italy".
					addresses = geocoder.getFromLocationName(
					mProdAddress+","+mProdZip+" "+mProdCity+","+mProdCountry, 1);
				} catch (IOException e) {
					// A geocoder I/O failure is only logged; addresses keeps whatever an earlier
					// tap left in it.
					e.printStackTrace();
				}
				// When geocoding fails or finds nothing, the coordinates from an earlier tap are
				// kept; on a first tap they are null and the map is not opened.
				if (addresses != null && addresses.size() > 0)
				{
					xLatitude = addresses.get(0).getLatitude();
					xLongitude = addresses.get(0).getLongitude();
				}
				if (xLatitude == null) {
					Toast.makeText(rootView.getContext(), "Location not found", Toast.LENGTH_LONG).show();
					return;
				}
				String label = mProdName;
				// With latitude 41.9, longitude 12.5 and name "Farm", Uri.encode turns the comma
				// into %2C and leaves the parentheses, giving
				// "geo:41.9,12.5?q=41.9%2C12.5(Farm)&z=16", where the text in parentheses labels
				// the pin and z sets the zoom.
				String uriBegin = "geo:" + xLatitude + "," + xLongitude;
				String query = xLatitude + "," + xLongitude + "(" + label	+ ")";
				String encodedQuery = Uri.encode(query);
				String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
				Uri uri = Uri.parse(uriString);
				Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(mapIntent);
			}
		});
		
		// Placeholder text; it is replaced by the producer name from the row further down.
		tvName.setText(message);
		ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
		ProducerListItems producerListItems;
		producerList.clear();
		// Single quotes in the key are doubled so they stay inside the SQL literal, for example
		// O'Neil becomes 'O''Neil'.
		String query = "select * from datatest002 where _id = '" + String.valueOf(message).replace("'", "''") + "'";
		Cursor c1 = sqlHandler.selectQuery(query);
		// getCount() and moveToFirst() both guard an empty result; with no row every mProd field
		// stays null.
		if( c1 != null && c1.getCount() != 0 && c1.moveToFirst() ) {
			// Every matching row overwrites the mProd fields, so if several rows share the key the
			// last one read is what gets shown; producerList is filled but not used outside this
			// method.
			do {
				producerListItems = new ProducerListItems();
				producerListItems.setName(c1.getString(c1.getColumnIndex("name")));
 					mProdName = c1.getString(c1.getColumnIndex("name"));
				producerListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
 					mProdCountry = c1.getString(c1.getColumnIndex("country"));
 				producerListItems.setRegion(c1.getString(c1.getColumnIndex("region")));
 					mProdRegion = c1.getString(c1.getColumnIndex("region"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("zip")));
 					mProdZip = c1.getString(c1.getColumnIndex("zip"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("city")));
 					mProdCity = c1.getString(c1.getColumnIndex("city"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("address")));
 					mProdAddress = c1.getString(c1.getColumnIndex("address"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_it")));
 					mProdProductsit = c1.getString(c1.getColumnIndex("prod_it"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_en")));
 					mProdProductsen = c1.getString(c1.getColumnIndex("prod_en"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_es")));
 					mProdProductses = c1.getString(c1.getColumnIndex("prod_es"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_de")));
 					mProdProductsde = c1.getString(c1.getColumnIndex("prod_de"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_fr")));
 					mProdProductsfr = c1.getString(c1.getColumnIndex("prod_fr"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("email")));
 					mProdemail = c1.getString(c1.getColumnIndex("email"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("tel")));
 					mProdTel = c1.getString(c1.getColumnIndex("tel"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("www")));
 					mProdWww = c1.getString(c1.getColumnIndex("www"));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("starred")));
 					mProdStarred = c1.getString(c1.getColumnIndex("starred"));
 					// Joins the parts as "address, zip city", for example "Via Roma 1, 00100
 					// Roma".
 					mProdFullAddress = mProdAddress + ", " + mProdZip  + " " + mProdCity;
 				producerList.add(producerListItems);
			} while (c1.moveToNext());
   		}
		// The cursor is closed before its database; the listeners never reuse this connection.
		c1.close();
		sqlHandler.sqlDatabase.close();
		
		// Only the starred state changes the icon; otherwise the image set in the layout stays.
		if ("1".equals(mProdStarred)){
        	ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
        }
		// Both fonts are read from the app's assets each time the view is created.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Condensed.ttf");
		Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Black.ttf");
		
		tvName.setTypeface(tf1);
		tvCountry.setTypeface(tf);
		tvRegion.setTypeface(tf);
		tvAddress.setTypeface(tf);
		tvProd.setTypeface(tf);
		tvEmail.setTypeface(tf);
		tvTel.setTypeface(tf);
		tvWWW.setTypeface(tf);
		
		tvName.setText(mProdName);
		tvCountry.setText(mProdCountry);
		tvRegion.setText(mProdRegion);
		tvAddress.setText(mProdFullAddress);
		// Picks the product text for the app language stored in MainActivity.mLocale, always
		// prefixed with one space.
		if (MainActivity.mLocale.equals("it")){
			tvProd.setText(" " + mProdProductsit);
		}
		if (MainActivity.mLocale.equals("de")){
			tvProd.setText(" " + mProdProductsde);
		}
		if (MainActivity.mLocale.equals("fr")){
			tvProd.setText(" " + mProdProductsfr);
		}
		if (MainActivity.mLocale.equals("es")){
			tvProd.setText(" " + mProdProductses);
		}
		// Falls back to the English column for any language other than the four handled above.
		if ((MainActivity.mLocale.equals("it")==false) & (MainActivity.mLocale.equals("de")==false) & (MainActivity.mLocale.equals("fr")==false) & (MainActivity.mLocale.equals("es")==false)){
			tvProd.setText(" " + mProdProductsen);
		}
		tvEmail.setText(mProdemail);
		tvTel.setText(mProdTel);
		tvWWW.setText(mProdWww);
		return rootView;
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		// Show the Up button in the action bar.
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button is only consumed here; no navigation happens in this method, and every
		// other item goes to the superclass.
		case android.R.id.home:
			// This ID represents the Home or Up button; the event is consumed.
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
