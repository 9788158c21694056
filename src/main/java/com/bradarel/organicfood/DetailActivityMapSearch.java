/*
 * Shows the details of one producer. onCreateView reads the row of table datatest002 whose _id
 * equals MapGridActivity.nome_produttore, copies its columns into the mProd fields and fills the
 * text views from them, choosing the product text by MainActivity.mLocale. The button listeners
 * are registered earlier in that method but read those fields only when clicked, after the row has
 * been loaded. They open a dialer, a mail app, a browser or a map through intents. The star button
 * flips the starred column between '1' and '0' and keeps mProdStarred and its icon in step.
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

public class DetailActivityMapSearch extends Fragment {

	/**
	 * Shown in tvName first; the name loaded from the database replaces it later in onCreateView.
	 */
	String message;
	TextView tvName, tvCountry, tvRegion, tvProd, tvTel, tvEmail, tvWWW, tvAddress;
	ImageButton ibCall, ibMap, ibWWW, ibStarred, ibEmail;

	

	/**
	 * Columns of the loaded row, set while reading the cursor and read later by the click
	 * listeners; they stay null when no row matches.
	 */
	String mProdName, mProdCountry, mProdRegion, mProdZip, mProdCity, mProdAddress, mProdProductsit;
	String mProdProductsen, mProdProductsde, mProdProductsfr, mProdProductses, mProdemail, mProdTel; 
	String mProdWww, mProdCertAuth, mProdStarred, mProdFullAddress, mProdFax;
	
	/**
	 * Boxed so that null can mean no geocoding lookup has found a place yet.
	 */
	Double xLatitude, xLongitude;
	Bundle args;
	String bundle_id;
	
	Geocoder geocoder ;
	List<Address> addresses;
	
	/**
	 * Each use opens the database and closes sqlDatabase afterwards, which is why the star
	 * listener builds a new handler on every click.
	 */
	SqlHandler sqlHandler ;
	  
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment's container adds the returned view itself.
		final View rootView = inflater.inflate(R.layout.producer_detail,
				container, false);

		setupActionBar();

		sqlHandler = new SqlHandler(rootView.getContext());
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
		
		// Lets a long product list scroll inside tvProd instead of being cut off.
		tvProd.setMovementMethod(new ScrollingMovementMethod());
		ibStarred = (ImageButton) rootView.findViewById(R.id.ib_preferred); 
		ibStarred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the shown producer's row, found by its _id, is changed
				if("1".equals(mProdStarred))
				{
					// The producer is starred, so the click unstars it and the plain icon is
					// shown.
					ibStarred.setImageResource(R.drawable.ic_detail_preferred);
					sqlHandler = new SqlHandler(rootView.getContext());
					sqlHandler.executeQuery("UPDATE datatest002 set starred='0' where _id = ?", String.valueOf(MapGridActivity.nome_produttore));
					// Keeping the field in step lets the next click flip the state back without
					// re-reading the row.
					mProdStarred = "0";
					Toast.makeText(rootView.getContext(), "Removed from Preferred", Toast.LENGTH_LONG).show();
					sqlHandler.sqlDatabase.close();
				}

				else  
				{
					sqlHandler = new SqlHandler(rootView.getContext());
					sqlHandler.executeQuery("UPDATE datatest002 set starred='1' where _id = ?", String.valueOf(MapGridActivity.nome_produttore));
					// Also set here so the following click takes the removal branch.
					mProdStarred = "1";
					ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
					Toast.makeText(rootView.getContext(), "Added to Preferred", Toast.LENGTH_LONG).show();
					sqlHandler.sqlDatabase.close();
				}

			}
		});

		ibWWW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				String theUrl = mProdWww;
				if (!theUrl.startsWith("https://") && !theUrl.startsWith("http://")) {
					theUrl = "http://" + theUrl;
				}
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(theUrl));
				startActivity(intent);

			}
		});
		
		ibCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only fills the number into a dialer; the user still has to place the
				// call.
				String number = "tel:" + mProdTel; 
				startActivity(Intent.createChooser(
						new Intent(Intent.ACTION_DIAL,Uri.parse(number)), "Contact Producer...")); 
	
			}
		});
		
		ibEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer uriText = new StringBuffer();
		        uriText.append("mailto:" + mProdemail );
		        uriText.append("?subject=" + "NatFood");
		        uriText.append("&body=" + "" );
		        // The URI is built as mailto:<email>?subject=NatFood&body= and any space in it
		        // becomes %20, since Uri.parse does not escape it.
		        String uriString = uriText.toString().replace(" ", "%20");
		        Uri uri = Uri.parse(uriString);
		        
				
				startActivity(Intent.createChooser(
						new Intent(Intent.ACTION_SENDTO,uri), "Contact Producer..."));
			}
		});

		ibMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				geocoder = new Geocoder(rootView.getContext());
				try {
					// Asks for at most one match for a string of the form street,zip city,country.
					// On IOException the stack trace is printed and addresses keeps its earlier
					// value.
					addresses = geocoder.getFromLocationName(mProdAddress+","+mProdZip+" "+mProdCity+","+mProdCountry, 1);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// When no address comes back, xLatitude and xLongitude keep whatever values they
				// held from an earlier lookup; with none yet, the map is not opened.
				if(addresses != null && addresses.size() > 0) {
					xLatitude = addresses.get(0).getLatitude();
					xLongitude = addresses.get(0).getLongitude();
				}
				if (xLatitude == null) {
					Toast.makeText(rootView.getContext(), "Location not found", Toast.LENGTH_LONG).show();
					return;
				}
				
				
				

				String label = mProdName;
				// Builds geo:lat,lng?q=<encoded "lat,lng(name)">&z=16; the name in parentheses
				// labels the marker and z=16 sets the zoom.
				String uriBegin = "geo:" + xLatitude + "," + xLongitude;
				String query = xLatitude + "," + xLongitude + "(" + label + ")";
				// Uri.encode escapes the comma, the parentheses and any spaces in the name so the
				// query stays one parameter.
				String encodedQuery = Uri.encode(query);
				String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
				Uri uri = Uri.parse(uriString);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

		tvName.setText(message);

		ArrayList<ProducerListItems> mProducerList = new ArrayList<ProducerListItems>();

		mProducerList.clear();
		
		// Rows are matched on _id using MapGridActivity.nome_produttore, with single quotes doubled
		// so the value stays inside the SQL literal.
		String selQuery = "select * from datatest002 where _id = '"+String.valueOf(MapGridActivity.nome_produttore).replace("'", "''")+"'";
		
		Cursor c1 = sqlHandler.selectQuery(selQuery);
		// A null or empty cursor skips the loop, so every mProd field stays null and the views
		// show nothing.
		if(c1 != null && c1.getCount()!=0){
			if (c1.moveToFirst()) {
				do {
					ProducerListItems mListItems = new ProducerListItems();
					mListItems.setName(c1.getString(c1.getColumnIndex("name")));
					mProdName = c1.getString(c1.getColumnIndex("name"));
					mListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
					mProdCountry = c1.getString(c1.getColumnIndex("country"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("region")));
					mProdRegion = c1.getString(c1.getColumnIndex("region"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("zip")));
					mProdZip = c1.getString(c1.getColumnIndex("zip"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("city")));
					mProdCity = c1.getString(c1.getColumnIndex("city"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("address")));
					mProdAddress = c1.getString(c1.getColumnIndex("address"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("prod_it")));
					mProdProductsit = c1.getString(c1.getColumnIndex("prod_it"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("prod_en")));
					mProdProductsen = c1.getString(c1.getColumnIndex("prod_en"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("prod_es")));
					mProdProductses = c1.getString(c1.getColumnIndex("prod_es"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("prod_de")));
					mProdProductsde = c1.getString(c1.getColumnIndex("prod_de"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("prod_fr")));
					mProdProductsfr = c1.getString(c1.getColumnIndex("prod_fr"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("email")));
					mProdemail = c1.getString(c1.getColumnIndex("email"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("tel")));
					mProdTel = c1.getString(c1.getColumnIndex("tel"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("www")));
					mProdWww = c1.getString(c1.getColumnIndex("www"));
					mListItems.setRegion(c1.getString(c1.getColumnIndex("starred")));
					mProdStarred = c1.getString(c1.getColumnIndex("starred"));

					// For street "A", zip "1" and city "B" this gives "A, 1 B".
					mProdFullAddress = mProdAddress + ", " + mProdZip + " " + mProdCity;
					mProducerList.add(mListItems);

				} while (c1.moveToNext());
			}

		}
		c1.close();
		sqlHandler.sqlDatabase.close();

		// Only a starred row changes the icon at load time; otherwise the layout's own image
		// stays.
		if("1".equals(mProdStarred))
		{
			ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
		}
		
		// Both fonts come from the app's assets: the black weight for the name, the condensed one
		// for every other text view.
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
		// Exactly one branch below applies. "it", "de", "fr" and "es" pick their own column, and
		// every other locale falls through to the English one. Each text starts with a space.
		if(MainActivity.mLocale.equals("it"))
		{
			tvProd.setText(" " + mProdProductsit);
		}


		if(MainActivity.mLocale.equals("de"))
		{
			tvProd.setText(" " + mProdProductsde);
		}

		if(MainActivity.mLocale.equals("fr"))
		{
			tvProd.setText(" " + mProdProductsfr);
		}

		if(MainActivity.mLocale.equals("es"))
		{
			tvProd.setText(" " + mProdProductses);
		}
		
		if(!MainActivity.mLocale.equals("it") && !MainActivity.mLocale.equals("de") 
				&& !MainActivity.mLocale.equals("fr") && !MainActivity.mLocale.equals("es"))
		{
			tvProd.setText(" " + mProdProductsen);
		}
		
		tvEmail.setText(mProdemail); 
		tvTel.setText(mProdTel);
		tvWWW.setText(mProdWww);
		

		return rootView;

	}

	/**
	 * Shows the up arrow in the host activity's action bar.
	 */
	private void setupActionBar() {
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		boolean result;
		switch (item.getItemId()) {
		// The up arrow is reported as handled but triggers no navigation here; other items go to
		// the superclass.
		case android.R.id.home:
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
