/*
 * Shows one favourite producer's details from the SQLite table datatest002 and offers buttons to
 * open its website, dial its phone, write an email, show its geocoded address on a map and toggle
 * its starred flag. onCreateView inflates the layout, wires every button listener, then selects
 * the row whose _id equals the message value and copies its columns into the mProd fields. The
 * listeners read those fields only when tapped, so they see the loaded values. The star toggle
 * writes the new flag back to the same row and keeps mProdStarred in step so later taps flip it
 * again. The product text shown depends on MainActivity.mLocale.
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

public class DetailActivityFavorites extends Fragment {

	
	/**
	 * Each use closes its sqlDatabase afterwards, so the star listener builds a new handler before
	 * every update instead of reusing this one.
	 */
	SqlHandler sqlHandler;
	/**
	 * The producer _id used both by the select query and by the starred updates, so both act on
	 * the same row.
	 */
	String message;
	
	ImageButton ibWWW, ibMap, ibEmail, ibCall, ibStarred, ibShare;
	
	TextView tvName, tvCountry, tvRegion, tvAddress, tvProd, tvEmail, tvTel, tvWWW;
	

	String mProdName;
	String mProdCountry;
	String mProdRegion;
	String mProdCertAuth;
	String mProdProductsit;
	String mProdProductsen;
	String mProdProductses;
	String mProdProductsde;
	String mProdProductsfr;
	String mProdemail;
	String mProdTel;
	String mProdWww;

	/**
	 * Holds "1" when the producer is starred; any other value, including null when no row was
	 * found, counts as not starred.
	 */
	String mProdStarred;
	String mProdFax;
	
	String mProdZip;
	String mProdCity;
	String mProdAddress;
	String mProdFullAddress;
	Bundle args;
	
	String bundle_id;
	
	/**
	 * Kept in fields between taps of the map button; the coordinates are Double so that null means
	 * no geocoding result has been found yet.
	 */
	Geocoder geocoder;
	List<Address> addresses;
	Double xLatitude;
	Double xLongitude;

	@Override
	public View onCreateView (LayoutInflater inflater,
			ViewGroup container,
            Bundle savedInstanceState) {
		
		final View rootView = inflater.inflate(R.layout.producer_detail, container, false);
		
		setupActionBar();			
		
		// Get intent data
	
		args = getArguments();
		// getArguments returns null when the fragment was created without arguments, so the caller
		// must always set them.
		bundle_id = args.getString("mid");

		// Read from a static field of FavoriteFragment, so the value is whatever that field held
		// when this view was created.
		message = FavoriteFragment.miomessaggio;
		
		// Serves the select query further down, whose database is closed right after the row is
		// read.
		sqlHandler = new SqlHandler(rootView.getContext());
		
		
		// Declare Layout items
		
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
		ibMap = (ImageButton)  rootView.findViewById(R.id.ib_locate);
		
		// Lets a long product list scroll inside its own TextView.
		tvProd.setMovementMethod(new ScrollingMovementMethod());
		
		
		ibStarred = (ImageButton) rootView.findViewById(R.id.ib_preferred);
		
		ibStarred.setOnClickListener((new View.OnClickListener() {
		public void onClick(View v) {
			// The branch follows the starred value loaded when the view was built and set on each tap.
			if ("1".equals(mProdStarred)) {
				ibStarred.setImageResource(R.drawable.ic_detail_preferred);
				// A new handler is needed because the database of the previous one was closed
				// after its last query.
				sqlHandler = new SqlHandler(rootView.getContext());
				// Only the shown producer's row, found by its _id, is updated.
				sqlHandler.executeQuery("UPDATE datatest002 set starred='0' where _id = ?", String.valueOf(message));
				mProdStarred = "0";
				Toast.makeText(rootView.getContext(), "Removed from Preferred",Toast.LENGTH_LONG).show();
				sqlHandler.sqlDatabase.close();
			} else {
				sqlHandler = new SqlHandler(rootView.getContext());
				 sqlHandler.executeQuery("UPDATE datatest002 set starred='1' where _id = ?", String.valueOf(message));
				 mProdStarred = "1";
				 ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
				 Toast.makeText(rootView.getContext(), "Added to Preferred",Toast.LENGTH_LONG).show();
					sqlHandler.sqlDatabase.close();
	            }
		}}));
		
		ibWWW.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String url = mProdWww;
				
				if (!url.startsWith("https://") && !url.startsWith("http://")) {
					url = "http://" + url;
					
				}
				
				Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(openUrlIntent);
				
				
			}});
		
		ibCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// ACTION_DIAL opens the dialer with the number filled in but does not place the
				// call.
				String uri = "tel:" + "" + mProdTel;
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_DIAL , Uri.parse(uri)), "Contact Producer..."));
				
			}
		});
		
		ibEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				final String URISCHEME = "mailto:";
				
				StringBuffer uri = new StringBuffer();
				uri.append(URISCHEME).append (mProdemail).append("?subject=").append("NatFood").append("&body=").append("");
				
				// Spaces are the only characters escaped, e.g. "Nat Food" would become
				// "Nat%20Food".
				final String uriString = uri.toString().replace(" ", "%20");
				
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO , Uri.parse(uriString)), "Contact Producer..."));
				
			}
		});
		
		

		ibMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				geocoder = new Geocoder(rootView.getContext());
				try {
					// Asks for at most one match for a query such as "Via Roma 1,20100
					// Milano,Italy"; on IOException, addresses keeps its earlier value.
					addresses = geocoder.getFromLocationName(mProdAddress + "," + mProdZip + " " + mProdCity + "," + mProdCountry, 1);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// With no match, xLatitude and xLongitude keep their earlier values, which are
				// null on first use; then the map is not opened.
				if ( addresses != null && addresses.size() > 0 ) {
				    xLatitude = addresses.get(0).getLatitude();
				    xLongitude = addresses.get(0).getLongitude();
				}
				if (xLatitude == null) {
					Toast.makeText(rootView.getContext(), "Location not found", Toast.LENGTH_LONG).show();
					return;
				}
				 
				final String label = mProdName;
				
				String uriBegin = "geo:" + xLatitude + "," + xLongitude;
				// Latitude 45.1, longitude 9.2 and name "Farm" give query "45.1,9.2(Farm)".
				// Uri.encode then escapes the comma and parentheses, giving
				// "geo:45.1,9.2?q=45.1%2C9.2%28Farm%29&z=16". Here q places a labelled pin and
				// z=16 sets the zoom.
				String query = xLatitude + ","  + xLongitude + "(" + label + ")";
				
				String encodedQuery = Uri.encode(query);
				String uriString = uriBegin + "?q="+ encodedQuery + "&z=16";
				
				Uri geolocation = Uri.parse(uriString);
				Intent geoMap = new Intent(Intent.ACTION_VIEW, geolocation);
				startActivity(geoMap);
								
			}
		});

		// Shows the id at first; it is replaced by the producer name once the row has been read.
		tvName.setText(message);

		  // Each matching row adds one item, and the mProd fields end up holding the values of the
		  // last row read.
		  ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
		  producerList.clear();
				   
				   // The id is quoted and escaped, so an id such as O'K becomes 'O''K' inside the
				   // SQL.
				   String query = "select * from datatest002 where _id = '" + escapeSql(message) + "'";
				   Cursor c1 = sqlHandler.selectQuery(query);
				   if(c1 != null ){
				    if (c1.getCount() != 0) {
				     if (c1.moveToFirst()) {
				     // Create object of items list
				     do {
				      ProducerListItems producerListItems  = new ProducerListItems();
				      
				      producerListItems.setName(c1.getString(c1.getColumnIndex("name")));
				      mProdName = c1.getString(c1.getColumnIndex("name"));
				      
				      producerListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
				      mProdCountry = c1.getString(c1.getColumnIndex("country"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("region")));
				      mProdRegion = c1.getString(c1.getColumnIndex("region"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("zip")));
				      mProdZip =  c1.getString(c1.getColumnIndex("zip"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("city")));
				      mProdCity =  c1.getString(c1.getColumnIndex("city"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("address")));
				      mProdAddress =  c1.getString(c1.getColumnIndex("address"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_it")));
				      mProdProductsit =  c1.getString(c1.getColumnIndex("prod_it"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_en")));
				      mProdProductsen =  c1.getString(c1.getColumnIndex("prod_en"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_es")));
				      mProdProductses =  c1.getString(c1.getColumnIndex("prod_es"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_de")));
				      mProdProductsde =  c1.getString(c1.getColumnIndex("prod_de"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_fr")));
				      mProdProductsfr =  c1.getString(c1.getColumnIndex("prod_fr"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("email")));
				      mProdemail =  c1.getString(c1.getColumnIndex("email"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("tel")));
				      mProdTel =  c1.getString(c1.getColumnIndex("tel"));
				      
				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("www")));
				      mProdWww =  c1.getString(c1.getColumnIndex("www"));

				      producerListItems.setRegion(c1.getString(c1.getColumnIndex("starred")));
				      mProdStarred =  c1.getString(c1.getColumnIndex("starred"));
				      
				      // For address "Via Roma 1", zip "20100" and city "Milano" this gives "Via
				      // Roma 1, 20100 Milano".
				      mProdFullAddress = mProdAddress + ", " + mProdZip + " " + mProdCity;
				      // Adding items to list
				      producerList.add(producerListItems);
				     } while (c1.moveToNext());
				    }
				   }
				   }
				  // The cursor is closed before its database; the listeners open their own
				  // handlers later.
				  c1.close();
				  sqlHandler.sqlDatabase.close();

				 // If the query above matched no row, mProdStarred is still null here.
				 if("1".equals(mProdStarred)) {
					 ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
		            }

		// Set the Values
		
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
		tvRegion.setText( mProdRegion);
		tvAddress.setText(mProdFullAddress);
		
		// The locales it, de, fr and es each pick their own product column; any other locale, e.g.
		// "pt", falls through to the English column below. Each text starts with a space.
		if(MainActivity.mLocale.equals("it"))
		 {
		  tvProd.setText( " " + mProdProductsit);
		 }


		if(MainActivity.mLocale.equals("de"))
		 {
			 tvProd.setText( " " + mProdProductsde);
		 }

		if(MainActivity.mLocale.equals("fr"))
		 {
		  tvProd.setText(" " + mProdProductsfr);
		 }

		if(MainActivity.mLocale.equals("es"))
		 {
		  tvProd.setText(" " + mProdProductses);
		 }

		if(!MainActivity.mLocale.equals("it") && !MainActivity.mLocale.equals("de") && !MainActivity.mLocale.equals("fr") && !MainActivity.mLocale.equals("es"))
		 {
		  tvProd.setText(" " + mProdProductsen);
		 }
		
		tvEmail.setText(mProdemail);
		tvTel.setText(mProdTel);
		tvWWW.setText(mProdWww);

		return rootView;
		} 

	// Escapes single quotes for use inside a quoted SQL string literal.
	private static String escapeSql(String value) {
		// String.valueOf turns a null value into "null"; "O'K" becomes "O''K".
		return String.valueOf(value).replace("'", "''");
	}

	 /**
     * Set up the {@link android.app.ActionBar}.
     */
    private void setupActionBar() {
        // Shows the up arrow in the host activity's action bar, whose taps reach
        // onOptionsItemSelected as android.R.id.home.
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
    }




    //action bar menu...

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is reported as handled without navigating here; every other item is passed
        // to the superclass.
        boolean success;
        switch (item.getItemId()) {
            case android.R.id.home:
                success = true;
                break;
            default:
                success = super.onOptionsItemSelected(item);
                break;
        }
        return success;
    }
	
}
