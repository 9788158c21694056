/*
 * Shows one producer's details and lets the user act on them. onCreateView looks up a single row
 * of datatest002 by the producer id found in ProductSearch.miomessaggio. It copies that row's
 * columns into the mProd* fields, closes the cursor and database, and then fills the TextViews,
 * choosing the products text by MainActivity.mLocale. The click listeners later read only those
 * fields: they open the website, the dialer, an email app or a map, or switch the row's starred
 * flag. The starred switch is the only path that writes to the database.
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

public class DetailActivityProductSearch extends Fragment {
	SqlHandler sqlHandler;
	/**
	 * Filled from the looked-up row in onCreateView and read later by the click listeners. Any of
	 * them stays null when no row matches the id.
	 */
	String mProdName, mProdCountry, mProdRegion, mProdZip, mProdCity, mProdAddress, mProdProductsit, mProdProductsen, mProdProductses, mProdProductsfr, mProdProductsde;
	String mProdemail, mProdTel, mProdFax, mProdWww, mProdStarred, mProdCertAuth, mProdFullAddress;
	Geocoder geocoder;
	List<Address> addresses;
	/**
	 * Boxed, so null means no geocoding result has been found yet. Once set, the values are kept
	 * across map clicks.
	 */
	Double xLatitude;
	Double xLongitude;
	/**
	 * message holds the producer _id. It is used both for the select and for the starred updates.
	 */
	String bundle_id, message;
	Bundle args;
	ImageButton ibStarred,ibCall, ibEmail, ibWWW, ibMap;
	TextView tvName, tvCountry, tvRegion, tvAddress, tvTel, tvEmail, tvWWW, tvProd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		 final View rootView = inflater.inflate(R.layout.producer_detail, container, false);
		 setupActionBar();
		 
		 // Arguments must be set by whoever creates this fragment; getString reads the "mid" key
		 // from them.
		 args = getArguments();
		 bundle_id = args.getString("mid");
		 
		 // The id that selects the row is taken from the static ProductSearch.miomessaggio, so it
		 // must be set before this fragment's view is created.
		 message = ProductSearch.miomessaggio;
		 
		 sqlHandler = new SqlHandler(rootView.getContext());				// to open sqlHandler, search into Producer where _id = message (part of the extra passed from the listview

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
		 // Lets a long product list scroll inside its TextView instead of being cut off.
		 tvProd.setMovementMethod(new ScrollingMovementMethod());

		 ibStarred = (ImageButton) rootView.findViewById(R.id.ib_preferred);

		 ibStarred.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // mProdStarred is only set when the lookup row was found; with no row it stays
				 // null.
				 if ("1".equals(mProdStarred)){
					 ibStarred.setImageResource(R.drawable.ic_detail_preferred);
					 // A new SqlHandler is created here rather than reusing the one from the
					 // lookup, whose database was closed right after loading.
					 sqlHandler = new SqlHandler(rootView.getContext());
					 // The update matches the shown producer's _id, so no other row changes.
					 sqlHandler.executeQuery("UPDATE datatest002 set starred='0' where _id = ?", String.valueOf(message)); 
					 // The local flag is updated too, so the next click toggles back without
					 // querying the row again.
					 mProdStarred = "0";
					 Toast.makeText(rootView.getContext(), "Removed from Preferred", Toast.LENGTH_LONG).show();
					 sqlHandler.sqlDatabase.close();
				 }else
				 {
					 sqlHandler = new SqlHandler(rootView.getContext());
					 sqlHandler.executeQuery("UPDATE datatest002 set starred='1' where _id = ?", String.valueOf(message)); 
					 mProdStarred = "1";
					 ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
					 Toast.makeText(rootView.getContext(), "Added to Preferred", Toast.LENGTH_LONG).show();
					 sqlHandler.sqlDatabase.close();
				 }
			 }
		});//End ibStarred Button
		 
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
				// ACTION_DIAL only fills in the number in a dialer; the user still places the
				// call.
				String uri = "tel:" + mProdTel;
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(uri));
				startActivity(Intent.createChooser(intent, "Contact Producer..."));
			}
		});
		
		
		ibEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("mailto:");
				buffer.append(mProdemail);
				buffer.append("?subject=");
				buffer.append("NatFood");
				buffer.append("&body=");
		 
				// Builds "mailto:<email>?subject=NatFood&body=" with an empty body. Spaces become
				// %20 because Uri.parse leaves the string as given.
				String uriString = buffer.toString().replace(" ", "%20");
				
				Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(uriString));
				startActivity(Intent.createChooser(intent, "Contact Producer..."));
			}
		});
		
		
		ibMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				geocoder = new Geocoder(rootView.getContext());
				try {
					// Builds "address,zip city,country" and asks for at most one match. On
					// IOException, addresses keeps whatever an earlier click stored.
					addresses = geocoder.getFromLocationName(mProdAddress + "," + mProdZip + " "+ mProdCity + "," + mProdCountry, 1);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// With no match the coordinates keep earlier values; while they are null the map
				// is not opened.
				if (addresses != null && addresses.size() > 0){
					xLatitude = addresses.get(0).getLatitude();
					xLongitude = addresses.get(0).getLongitude();
				}
				if (xLatitude == null) {
					Toast.makeText(rootView.getContext(), "Location not found", Toast.LENGTH_LONG).show();
					return;
				}
				
				String label = mProdName;
				// With lat 45.5, lng 9.2 and name Farm, this gives
				// "geo:45.5,9.2?q=45.5%2C9.2(Farm)&z=16". Uri.encode turns the comma into %2C and
				// leaves the parentheses as they are; z=16 sets the zoom level.
				String uriBegin = "geo:" + xLatitude + "," + xLongitude;
				String query = xLatitude + "," + xLongitude + "(" + label + ")";
				String encodedQuery = Uri.encode(query);
				String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
				Uri uri = Uri.parse(uriString);
				Intent intent = new Intent(Intent.ACTION_VIEW,  uri);
				startActivity(intent);
			}
		});
		
		tvName.setText(message);

		ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
		producerList.clear();
		ProducerListItems producerListItems;
		  // Matches on _id, so one row is expected. If several rows matched, the fields would end
		  // up holding the last one.
		  String query = "select * from datatest002 where _id = '" + message + "'";
		  final Cursor c1 = sqlHandler.selectQuery(query);

			  if (c1 != null && c1.getCount() != 0) {
				  if(c1.moveToFirst()){
					  do{
						  producerListItems = new ProducerListItems();
						  producerListItems.setName(c1.getString(c1.getColumnIndex("name")));
						  this.mProdName = (c1.getString(c1.getColumnIndex("name")));
						  producerListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
						  this.mProdCountry = (c1.getString(c1.getColumnIndex("country")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("region")));
						  this.mProdRegion = (c1.getString(c1.getColumnIndex("region")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("zip")));
						  this.mProdZip = (c1.getString(c1.getColumnIndex("zip")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("city")));
						  this.mProdCity = (c1.getString(c1.getColumnIndex("city")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("address")));
						  this.mProdAddress = (c1.getString(c1.getColumnIndex("address")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_it")));
						  this.mProdProductsit = (c1.getString(c1.getColumnIndex("prod_it")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_en")));
						  this.mProdProductsen = (c1.getString(c1.getColumnIndex("prod_en")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_es")));
						  this.mProdProductses = (c1.getString(c1.getColumnIndex("prod_es")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_de")));
						  this.mProdProductsde = (c1.getString(c1.getColumnIndex("prod_de")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("prod_fr")));
						  this.mProdProductsfr = (c1.getString(c1.getColumnIndex("prod_fr")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("email")));
						  this.mProdemail = (c1.getString(c1.getColumnIndex("email")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("tel")));
						  this.mProdTel = (c1.getString(c1.getColumnIndex("tel")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("www")));
						  this.mProdWww = (c1.getString(c1.getColumnIndex("www")));
						  producerListItems.setRegion(c1.getString(c1.getColumnIndex("starred")));
						  this.mProdStarred = (c1.getString(c1.getColumnIndex("starred")));

						  // With address A, zip Z and city C, this gives "A, Z C".
						  mProdFullAddress = mProdAddress + ", " + mProdZip + " " + mProdCity;
						  
						  producerList.add(producerListItems);
					  } while (c1.moveToNext());
				  }
			  }
		  
		  // The cursor and database are closed here, once every value has been copied into fields.
		  // The listeners never query again, except for the starred update.
		  c1.close();
		  sqlHandler.sqlDatabase.close();
		  
		  // mProdStarred is still null when no row matched.
		  if ("1".equals(mProdStarred)){
			  ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
		  }
		  
		  // Both fonts are loaded by file name from the app's assets folder.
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
  		// "it", "de", "fr" and "es" each select their own products column.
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
  		// The empty branch keeps the text chosen above. Any other locale falls back to the English
  		// column.
  		if (MainActivity.mLocale.equals("it") || MainActivity.mLocale.equals("de") || MainActivity.mLocale.equals("fr") ||MainActivity.mLocale.equals("es")  ) {

  		}else{
  			tvProd.setText(" " + mProdProductsen);
  		}
  		tvEmail.setText(mProdemail);
  		tvTel.setText(mProdTel);
  		tvWWW.setText(mProdWww);
		 
		return rootView;
	}
	
	/**
	 * Shows the Up arrow in the host activity's action bar.
	 */
	private void setupActionBar() {
        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // This ID represents the Home or Up button.
            case android.R.id.home:
            	handled = true;
            	break;
            default:
            	handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }//end OptionsItemSelected
	
}
