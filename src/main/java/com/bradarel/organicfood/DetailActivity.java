/*
 * Shows one producer's record from the datatest002 table and wires buttons that act on it. The
 * record is chosen by the id in ProdActivity.miomessaggio. onCreateView inflates the layout,
 * installs the click listeners, then queries the row, copies its columns into the m-prefixed
 * fields and fills the text views. The listeners run later and read those same fields, so they see
 * the values loaded at the end of onCreateView. The star button writes the starred flag back to
 * the database and keeps its cached copy in step, while the map button geocodes the address before
 * opening a geo URI.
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

public class DetailActivity  extends Fragment {
	
	//*** Declares data element variables 
	Double xLatitude; Double xLongitude; String mProdName; 
	String mProdCountry; String mProdRegion; String mProdZip; 
	String mProdCity; String mProdAddress; String mProdFullAddress; String mProdTel; 
	String mProdFax; String mProdCertAuth; String mProdProductsit; String mProdProductsen;
	String mProdProductses; String mProdProductsfr; String mProdProductsde; String mProdemail; 
	/**
	 * message holds the producer id used in every query and update; mProdStarred mirrors the row's
	 * starred column as the text "1" or "0".
	 */
	String mProdWww; String mProdStarred; String message; String bundle_id;	 
		
	/**
	 * sqlHandler is replaced by a fresh instance on each star tap, because the one used here has
	 * its database closed once loading finishes.
	 */
	SqlHandler sqlHandler; Geocoder geocoder; List<Address> addresses;
	
	TextView tvName; TextView  tvCountry; TextView tvRegion; TextView tvAddress; TextView tvProd;
	TextView tvEmail; TextView tvTel; TextView tvWWW;
	ImageButton ibWWW; ImageButton ibEmail; ImageButton ibCall; ImageButton ibMap;
	ImageButton ibStarred; ImageButton ibShare;
	Bundle args;


	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		        Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.producer_detail,
	        container, false);

	
	// The fragment must be created with an arguments Bundle: getArguments returns null otherwise,
	// and the getString call would then throw.
	args = this.getArguments();
	bundle_id = args.getString("mid");
	
	//Message contains the id of the selected producer

	message = ProdActivity.miomessaggio;
	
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
	
	
	// Lets a long product list scroll inside its TextView instead of being cut off.
	tvProd.setMovementMethod(new ScrollingMovementMethod());	
	ibStarred = (ImageButton) rootView.findViewById(R.id.ib_preferred);
	

	ibWWW.setOnClickListener(new View.OnClickListener() {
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
	    	 
	    		// ACTION_DIAL only opens the dialer with the number filled in; the user still has
	    		// to place the call.
	    		String url = "tel:" + mProdTel;
	            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
	    	    startActivity(Intent.createChooser(intent, "Contact Producer..."));     
        } 
	});
	
	ibEmail.setOnClickListener(new View.OnClickListener() {   
	  	
		@Override
        public void onClick(View v) {
	    	
		     // Send the intent.
		   StringBuffer buffer = new StringBuffer();		
		   buffer.append("mailto:");
		   buffer.append(mProdemail);
		   buffer.append("?subject=");
		   buffer.append("NatFood");
		   buffer.append("&body=");
		   
		   // Only spaces are percent-encoded, turning each into %20, so the subject and an address
		   // with spaces still form a parseable mailto URI; the body is left empty.
		   String uriString = buffer.toString().replace(" ", "%20");
		   
	       Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriString));
	    	  
	       startActivity(Intent.createChooser(emailIntent, "Contact Producer..."));
           
	        
        } 
	});
	
	ibStarred.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
        	
        	// Comparing the literal first tolerates a null field, so a null or "0" value is
        	// treated as not starred and the tap stars it.
        	if ("1".equals(mProdStarred)){
    			ibStarred.setImageResource(R.drawable.ic_detail_preferred);
    	      	
    	    	
    	    	sqlHandler = new SqlHandler(rootView.getContext());
    	    	
    	    	// Tapping toggles on the cached mProdStarred, updated after each UPDATE so that
    	    	// the next tap reverses this one. Only the shown producer's row is changed.
    	    	sqlHandler.executeQuery("UPDATE datatest002 set starred='0' where _id = ?", String.valueOf(message));
    	    	mProdStarred = "0";
    			Toast.makeText(rootView.getContext(), "Removed from Preferred", Toast.LENGTH_LONG).show();
    			// The database is closed after each update; the next tap opens a new handler
    			// rather than reusing this one.
    			sqlHandler.sqlDatabase.close();
    		}else{
    			sqlHandler = new SqlHandler(rootView.getContext());
    			
    			sqlHandler.executeQuery("UPDATE datatest002 set starred='1' where _id = ?", String.valueOf(message));
    			mProdStarred = "1";
    			ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
    			Toast.makeText(rootView.getContext(), "Added to Preferred", Toast.LENGTH_LONG).show();
    			sqlHandler.sqlDatabase.close();
    		}
    	
        }
    });
	
	
	ibMap.setOnClickListener(new View.OnClickListener() {
		   @Override
		   public void onClick(View v) {	
			   		
			   geocoder = new Geocoder(rootView.getContext());
			   try {
			       // The lookup string has the form "address,zip city,country" and asks for at
			       // most one match. An IOException, such as when the geocoding service is
			       // unavailable, is only logged.
			       addresses = geocoder.getFromLocationName(mProdAddress + ","  + mProdZip + " " + mProdCity + ","  + mProdCountry,1);
			     } catch (IOException e) {
				       e.printStackTrace();
			     } 

			   	     // When geocoding fails or finds nothing, the coordinates stay at their
			   	     // previous values; with none yet, the map is not opened.
			   	     if(addresses != null && addresses.size() > 0){
			    	  xLatitude=addresses.get(0).getLatitude();
			    	  xLongitude=addresses.get(0).getLongitude();
			   	     }
			   	     if (xLatitude == null) {
			   	    	 Toast.makeText(rootView.getContext(), "Location not found", Toast.LENGTH_LONG).show();
			   	    	 return;
			   	     }
			   	

				   String label = mProdName;
				   // Example: latitude 45.5, longitude 9.2 and name Farm give
				   // geo:45.5,9.2?q=45.5%2C9.2(Farm)&z=16. Uri.encode turns the comma into %2C and
				   // leaves the parentheses as they are, and z=16 sets the zoom.
				   String uriBegin = "geo:" + xLatitude + "," + xLongitude;
				   String query = xLatitude + "," + xLongitude + "(" + label + ")";
				   String encodedQuery = Uri.encode(query);
				   String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
				   
				   Uri uri = Uri.parse(uriString);
				   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				   startActivity(intent); 
		           }
		   });
	
	
	// The id is shown only briefly; the name read from the row replaces it further down.
	tvName.setText(message);

	
	//Creating a new producers list
	List<ProducerListItems> producerList=new ArrayList<ProducerListItems>();

	//Defining an object of the ProducerListItems class (that is containing the properties of producers)
	ProducerListItems producerListItems; 
	
	
	//Clear the list (just in case)
	producerList.clear();
	
	//A new Cursor to collect the selected row from database and send data to the Producer List
	Cursor c1;
	// Single quotes in the id are doubled so the value cannot end the SQL literal early; for
	// example, O'B becomes 'O''B'. The id is compared as text.
	String query = "select * from datatest002 where _id = '" + String.valueOf(message).replace("'", "''") + "'";
	c1 = sqlHandler.selectQuery(query);
	
	
	//If the cursor has rows and it can open a row, go on:

		if(c1 != null && c1.getCount() != 0){
			if(c1.moveToFirst()){
				do
				{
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
				
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("email")));
				mProdTel = c1.getString(c1.getColumnIndex("tel"));
				
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("tel")));
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("www")));
				mProdWww = c1.getString(c1.getColumnIndex("www"));
				
				producerListItems.setRegion(c1.getString(c1.getColumnIndex("starred")));
				mProdStarred = c1.getString(c1.getColumnIndex("starred"));
				
				
				// Example: address A, zip Z and city C give "A, Z C", the text shown in the
				// address view.
				mProdFullAddress = mProdAddress + ", " + mProdZip + " " + mProdCity;
				
				//Adds the item to the ArrayList
				producerList.add(producerListItems);
				}while(c1.moveToNext());
			}

		}
		
		// The cursor and database are closed before the views are filled; the fields already hold
		// copies of every value needed afterwards.
		c1.close(); 
		sqlHandler.sqlDatabase.close();
		
		// mProdStarred is only set when the query returned a row; with no match it stays null.
		if ("1".equals(mProdStarred)){
			ibStarred.setImageResource(R.drawable.ic_detail_preferredselect);
		}
			// Both font files must be present in the app's assets folder, because createFromAsset
			// loads them by name.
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
			// Only one of these branches runs. Any locale other than it, de, fr or es falls
			// through to English, and each text is prefixed with a space.
			if (MainActivity.mLocale.equals("it")) {
				tvProd.setText(" " + mProdProductsit);
			}
			if (MainActivity.mLocale.equals("de")) {
				tvProd.setText(" " + mProdProductsde);
			}
			if (MainActivity.mLocale.equals("fr")) {
				tvProd.setText(" " + mProdProductsfr);
			}
			if (MainActivity.mLocale.equals("es")) {
				tvProd.setText(" " + mProdProductses);
			}
			if (!MainActivity.mLocale.equals("it") && !MainActivity.mLocale.equals("de") && !MainActivity.mLocale.equals("fr") && !MainActivity.mLocale.equals("es")) {
				tvProd.setText(" " + mProdProductsen);
			}			
			tvEmail.setText(mProdemail);
			tvTel.setText(mProdTel);
			tvWWW.setText(mProdWww);		
      				
		return rootView;
	}



	
	
    /**
     * The home item is reported as handled without further action here; every other item goes to
     * the Fragment's default handling.
     */
    @Override
    	public boolean onOptionsItemSelected(MenuItem item) {
	        boolean bReturn;
	        switch (item.getItemId()) {
	        case android.R.id.home:
	        		bReturn = true;
	        		break;
	        default:
                bReturn = super.onOptionsItemSelected(item);

	        }
	        
	        return bReturn;
    }
    


}
