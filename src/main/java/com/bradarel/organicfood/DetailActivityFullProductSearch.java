/*
 * Shows one producer's details from the local datatest002 table and lets the user act on them.
 * onCreateView takes the producer key from the static FullProductSearch.miomessaggio, loads that
 * row into the mProd fields, fills the text views, then closes the cursor and the database. The
 * button listeners read those same fields later, when clicked. The star button rewrites the
 * starred column through a fresh SqlHandler on each click, while the web, call, email and map
 * buttons build URIs and start other activities. The product text is picked by
 * MainActivity.mLocale, with English for any other locale.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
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

public class DetailActivityFullProductSearch extends Fragment {
	
	/**
	 * The mProd fields hold the columns of the loaded row; they stay null if no row matched, and
	 * the click listeners read them as they are at click time.
	 */
	String mProdName;
	String mProdCountry;
	String mProdRegion;
	String mProdAddress;
	String mProdCity;
	String mProdZip;
	String mProdCertAuth;
	String mProdFullAddress;
	String mProdProductsit;
	String mProdProductsen;
	String mProdProductses;
	String mProdProductsde;
	String mProdProductsfr;
	String mProdemail;
	String mProdTel;
	String mProdFax;
	String mProdWww;
	/**
	 * Holds the starred column as text; only "1" counts as starred, so null or any other value is
	 * treated as not starred.
	 */
	String mProdStarred;
	
	
	TextView tvName;
	TextView tvCountry;
	TextView tvRegion;
	TextView tvAddress;
	TextView tvProd;
	TextView tvEmail;
	TextView tvTel;
	TextView tvWWW;
	
	ImageButton ibWWW;
	ImageButton ibEmail;
	ImageButton ibCall;
	ImageButton ibMap;
	ImageButton ibStarred;
	Bundle args;
	
	String bundle_id;
	/**
	 * Producer key taken from FullProductSearch; it is both the _id used in every query and the
	 * first text put in the name view.
	 */
	String message ;
	
	SqlHandler sqlHandler;

	/**
	 * Kept across map clicks, so a failed lookup can still reuse the coordinates from an earlier
	 * successful one.
	 */
	Double xLatitude;
	Double xLongitude;
	List<Address> addresses;
	Geocoder geocoder;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView= inflater.inflate(R.layout.producer_detail, container,false);
		
		setupActionBar();
		
		
		args = this.getArguments();
		bundle_id = args.getString("mid");
		
		// Read from a static field, so FullProductSearch must set it before this fragment builds
		// its view.
		message = FullProductSearch.miomessaggio;
		
		sqlHandler = new SqlHandler(rootView.getContext());
		
		tvName = (TextView)rootView.findViewById(R.id.tv_producerName);
		tvCountry = (TextView)rootView.findViewById(R.id.tv_country);
		tvRegion = (TextView)rootView.findViewById(R.id.tv_region);
		tvAddress = (TextView)rootView.findViewById(R.id.tv_Address);
		tvProd = (TextView)rootView.findViewById(R.id.tv_prod);
		tvEmail = (TextView)rootView.findViewById(R.id.tv_email);
		tvTel = (TextView)rootView.findViewById(R.id.tv_tel);
		tvWWW = (TextView)rootView.findViewById(R.id.tv_www);
		
		ibWWW = (ImageButton)rootView.findViewById(R.id.ib_www);
		ibEmail = (ImageButton)rootView.findViewById(R.id.ib_email);
		ibCall = (ImageButton)rootView.findViewById(R.id.ib_tel);
		ibMap = (ImageButton)rootView.findViewById(R.id.ib_locate);
		
		tvProd.setMovementMethod(new ScrollingMovementMethod());
		ibStarred = (ImageButton)rootView.findViewById(R.id.ib_preferred);
		ibStarred.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
							// Checking with "1".equals tolerates a null starred value, which falls
							// to the else branch and stars the producer.
							if("1".equals(mProdStarred)) {
							ibStarred.setImageResource(R.drawable.ic_detail_preferred); 
							// A new handler is needed because the one used in onCreateView had its
							// database closed once the row was loaded.
							sqlHandler = new SqlHandler(rootView.getContext());
							// Matches the shown producer's _id, so no other row changes.
							sqlHandler.executeQuery("UPDATE datatest002 set starred='0' where _id = ?", String.valueOf(message));
							// The field is flipped along with the row, so the next click takes the
							// other branch without querying again.
							mProdStarred = "0";
							Toast.makeText(rootView.getContext(), "Removed from Preferred", Toast.LENGTH_LONG).show();
							
							// Each toggle closes its own database, so every click opens and closes
							// one connection.
							sqlHandler.sqlDatabase.close();
							
							}
							else{
							sqlHandler = new SqlHandler(rootView.getContext());
							sqlHandler.executeQuery("UPDATE datatest002 set starred='1' where _id = ?", String.valueOf(message));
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
				String url = mProdWww;
				if (!url.startsWith("https://") && !url.startsWith("http://")){
				     url = "http://" + url;}
				Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
				openUrlIntent.setData(Uri.parse(url));
				startActivity(openUrlIntent); 
				
			}
		});
		
		ibCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "tel:" + mProdTel;
		        // ACTION_DIAL only opens the dialer with the number filled in; the user still has
		        // to place the call.
		        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
		        startActivity(Intent.createChooser(intent, "Contact Producer..."));
				
			}
		});
		
		ibEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				StringBuffer buf = new StringBuffer();
                // Builds a mailto URI with a fixed subject and an empty body.
                buf.append("mailto:");
                buf.append(mProdemail);
                buf.append("?subject=");
                buf.append("NatFood");
                buf.append("&body=");
                String uriString = buf.toString();
                // Spaces are replaced by hand because Uri.parse does not encode them, and a raw
                // space would break the mailto URI.
                uriString = uriString.replace(" ", "%20");
                Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse(uriString));
                startActivity(Intent.createChooser(intent, "Contact Producer..."));
			
				
			}
		});
		
		ibMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				geocoder = new Geocoder(rootView.getContext());
				
				try {
		    		// Asks for at most one match, using the text "address,zip city,country" built
		    		// from the loaded fields.
		    		addresses = geocoder.getFromLocationName(mProdAddress + "," + mProdZip + " " + mProdCity + "," + mProdCountry, 1);
		    				    		
		    		} catch (IOException e) {
		    			// The error is only logged; the checks below then decide whether the map
		    			// opens.
		    			e.printStackTrace();
		    		}
		    		
		    		// On no result or an IOException, the coordinates keep whatever the previous
		    		// click set. On the first click they are still null and the map is not opened.
		    		if(addresses != null && addresses.size() > 0){
		    			xLatitude = addresses.get(0).getLatitude();
		    			xLongitude = addresses.get(0).getLongitude();
		    			
		    		}
		    		if (xLatitude == null) {
		    			Toast.makeText(rootView.getContext(), "Location not found", Toast.LENGTH_LONG).show();
		    			return;
		    		}
		    		
				
		    		String label = mProdName;
		    		// The coordinates appear twice: in the geo: part and inside the q query, where
		    		// the label in parentheses names the pin; z=16 sets the zoom.
		    		String uriBegin = "geo:" + xLatitude + "," + xLongitude;
		    		String query = xLatitude + "," + xLongitude + "(" + label + ")";
		    				
		    		// Uri.encode escapes the parentheses, commas and spaces in the label so they
		    		// stay inside the q parameter.
		    		String encodedQuery = Uri.encode(query);
		    		String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
		    		Uri uri = Uri.parse(uriString);
		    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    		startActivity(intent);
			}
		});
		
		// Shows the key at first; it is replaced by the producer name further down.
		tvName.setText(message);
       
		
      ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
        producerList.clear();
       
        // sqlEscapeString wraps the key in quotes and doubles any quote inside it, so the key is
        // passed to SQL as a string literal.
        final String query = "select * from datatest002 where _id = " + DatabaseUtils.sqlEscapeString(String.valueOf(message));

        final Cursor cursor = sqlHandler.selectQuery(query);
        
       
        // With no matching row the loop is skipped and every mProd field stays null.
        if (cursor != null && cursor.getCount() != 0) {

            if (cursor.moveToFirst()) {
               // If more than one row matched, the fields end up holding the values of the last
               // row.
               do {
            	   
            	    ProducerListItems producerListItems = new ProducerListItems();
            	    
            	    producerListItems.setName(cursor.getString(cursor.getColumnIndex("name")));
            	    mProdName =cursor.getString(cursor.getColumnIndex("name"));
            	    producerListItems.setCountry(cursor.getString(cursor.getColumnIndex("country")));
            	    mProdCountry = cursor.getString(cursor.getColumnIndex("country"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("region")));
            	    mProdRegion = cursor.getString(cursor.getColumnIndex("region"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("zip")));
            	    mProdZip = cursor.getString(cursor.getColumnIndex("zip"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("city")));
            	    mProdCity = cursor.getString(cursor.getColumnIndex("city"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("address")));
            	    mProdAddress = cursor.getString(cursor.getColumnIndex("address"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("prod_it")));
            	    mProdProductsit = cursor.getString(cursor.getColumnIndex("prod_it"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("prod_en")));
            	    mProdProductsen = cursor.getString(cursor.getColumnIndex("prod_en"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("prod_es")));
            	    mProdProductses = cursor.getString(cursor.getColumnIndex("prod_es"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("prod_de")));
            	    mProdProductsde = cursor.getString(cursor.getColumnIndex("prod_de"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("prod_fr")));
            	    mProdProductsfr = cursor.getString(cursor.getColumnIndex("prod_fr"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("email")));
            	    mProdemail = cursor.getString(cursor.getColumnIndex("email"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("tel")));
            	    mProdTel = cursor.getString(cursor.getColumnIndex("tel"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("www")));
            	    mProdWww = cursor.getString(cursor.getColumnIndex("www"));
            	    producerListItems.setRegion(cursor.getString(cursor.getColumnIndex("starred")));
            	    mProdStarred = cursor.getString(cursor.getColumnIndex("starred"));
            	    // Built from address, zip and city; for example "A", "123" and "B" give "A,
            	    // 123 B".
            	    mProdFullAddress = mProdAddress + ", " + mProdZip + " " + mProdCity;
            	    
                    producerList.add(producerListItems);

                } while (cursor.moveToNext());
            }
        }
                // Closing here is why each star click must open a new SqlHandler.
                cursor.close();
                sqlHandler.sqlDatabase.close();
            
            // Only the starred state changes the icon here; otherwise the layout's default image
            // stays.
            if("1".equals(mProdStarred)) {
				ibStarred.setImageResource(R.drawable.ic_detail_preferredselect); }
		
            // Condensed is used for the body fields and Black for the name only.
            Typeface tf = Typeface.createFromAsset(this.getActivity().getAssets(),"Roboto-Condensed.ttf");
			Typeface tf1 = Typeface.createFromAsset(this.getActivity().getAssets(),"Roboto-Black.ttf");
            
			tvName.setTypeface(tf1);
			tvCountry.setTypeface(tf);
			tvRegion.setTypeface(tf);
			tvAddress.setTypeface(tf);
			tvProd.setTypeface(tf);
			tvEmail.setTypeface(tf);
			tvTel.setTypeface(tf);
			tvWWW.setTypeface(tf);
			
            
            // Replaces the key shown earlier with the name from the loaded row.
            tvName.setText(mProdName);
            tvCountry.setText(mProdCountry);
            tvRegion.setText(mProdRegion);
            tvAddress.setText(mProdFullAddress);
            // The locale checks are separate ifs, but at most one matches, and each prefixes the
            // text with a space.
            if(MainActivity.mLocale.equals("it")) {
            	tvProd.setText(" " + mProdProductsit);    
            	}
            if(MainActivity.mLocale.equals("de")) {
            	tvProd.setText(" " + mProdProductsde);    
            	}
            if(MainActivity.mLocale.equals("fr")) {
        
            	tvProd.setText(" " + mProdProductsfr);    
            	}
            if(MainActivity.mLocale.equals("es")) {
            	tvProd.setText(" " + mProdProductses);    
            	}
            // Any locale other than these four falls back to the English product text.
            if(!MainActivity.mLocale.equals("it") && !MainActivity.mLocale.equals("de") && !MainActivity.mLocale.equals("fr") && !MainActivity.mLocale.equals("es")) {
        
            	tvProd.setText(" " + mProdProductsen);    
            	}
            tvEmail.setText(mProdemail);
            tvTel.setText(mProdTel);
            tvWWW.setText(mProdWww);
    
		return rootView;
	}

	 private void setupActionBar() {
	        // Turns on the up arrow; pressing it is handled in onOptionsItemSelected.
	        getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean isSelected;
    	switch(item.getItemId()){
    	// Home is reported as handled by returning true, but this method does nothing else when it
    	// is pressed.
    	case android.R.id.home:
    		isSelected = true;
    		break;
    	default:
    		// Every other item is passed to the Fragment default handling.
    		isSelected = super.onOptionsItemSelected(item);
    		break;
    		}
    	return isSelected;
    	}
}
