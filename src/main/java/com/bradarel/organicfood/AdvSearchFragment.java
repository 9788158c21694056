/*
 * Builds the advanced search form, with one text field for a product and one for a producer. It
 * styles both fields and both help labels, and shows the current country from
 * MainActivity.mNazione in the product help. When a search button is tapped, the typed text is
 * stored in a public static field. Then the container R.id.fragment1 is swapped for a result
 * fragment: ProductSearch, FullProductSearch or ProducerSearch. Each swap goes on the back stack,
 * so Back returns to this form.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class AdvSearchFragment extends Fragment {
	/**
	 * Static, so these values outlive this fragment instance and are shared by every instance of
	 * it.
	 */
	public static String mSearchProdotto; // /variabili statiche per fragmentdettsearch
	public static String mSearchNazione;
	public static String mSearchRegion;
	ImageButton ibProductSearch, ibFullSearch,ibProducerSearch;
	EditText etTypedProduct,etTypedProducer;
    /**
     * Overwritten on each tap of the matching button, and kept after this fragment is destroyed,
     * so the last query stays readable from anywhere through the class.
     */
    public static String mTypedProductSearch,mTypedProducerSearch;
	SqlHandler sqlHandler;
	TextView etProductHelp,etProducerHelp;
	/**
	 * Holds only the fragment created by the most recent tap; each click replaces it.
	 */
	Fragment fragment;
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the FragmentManager attaches the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.fragment_advsearch, container, false);// /fragmentadvancesearchlayout
         
		ibProductSearch = (ImageButton) rootView.findViewById(R.id.ib_searchText);
		ibFullSearch = (ImageButton) rootView.findViewById(R.id.ib_fullSearch);
		etTypedProduct = (EditText) rootView.findViewById(R.id.et_searchText);
        
        ibProducerSearch = (ImageButton) rootView.findViewById(R.id.ib_searchProducer);
        etTypedProducer = (EditText) rootView.findViewById(R.id.et_searchProducer);
        
		etProductHelp=(TextView)rootView.findViewById(R.id.lbladvsearch);
        etProducerHelp=(TextView)rootView.findViewById(R.id.lbladvsearchprod);
         
		// Loaded from the app's assets on every onCreateView; createFromAsset throws if the named
		// font file is not in the assets folder.
		Typeface myTypefaceMedium = Typeface.createFromAsset(rootView.getContext().getAssets(),"Roboto-Medium.ttf");
		Typeface myTypefaceLight = Typeface.createFromAsset(rootView.getContext().getAssets(),"Roboto-Light.ttf");
		etTypedProduct.setTypeface(myTypefaceLight);
        etTypedProducer.setTypeface(myTypefaceLight);
		etProductHelp.setTypeface(myTypefaceLight);
        etProducerHelp.setTypeface(myTypefaceLight);
		
        // Sizes are in sp, so they scale with the user's system font size setting.
        etProductHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);   
        etProducerHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        etTypedProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        etTypedProducer.setTextSize(TypedValue.COMPLEX_UNIT_SP,15); 
        
        // If MainActivity.mNazione is null, Java string concatenation shows the word null after
        // the colon.
        etProductHelp.setText(getResources().getString(R.string.searchtip) + " : " + MainActivity.mNazione);

		// the full search does what the product search does, over every country
		ImageButton.OnClickListener productSearchListener = new ImageButton.OnClickListener() {
			// Shared by the product and full-search buttons; the clicked view v decides which
			// result screen opens.
			public void onClick(View v) {
				// chiudo SoftKeyboard
				((InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				// An empty field gives an empty string, and the result screen still opens with it.
				mTypedProductSearch = etTypedProduct.getText().toString();

				if (mTypedProductSearch != null) {
                    // This is a reference comparison: only the full-search button gets
                    // FullProductSearch, and any other view gets ProductSearch.
                    fragment = v == ibFullSearch ? new FullProductSearch() : new ProductSearch();
				    FragmentManager fragmentManager = getFragmentManager();
		            FragmentTransaction tx = fragmentManager.beginTransaction();
		            // replace removes whatever is in R.id.fragment1, including this form.
		            // addToBackStack(null) records the swap without a name, so Back undoes it.
		            tx.replace(R.id.fragment1, fragment).addToBackStack(null).commit();
			
				}
			}
		};
		// Registering the same listener on both buttons keeps the keyboard, text capture and
		// transaction steps identical for the two searches.
		ibProductSearch.setOnClickListener(productSearchListener);
		ibFullSearch.setOnClickListener(productSearchListener);
        
        // Same flow as the product search, but the text goes to mTypedProducerSearch and
        // ProducerSearch is opened.
        ibProducerSearch.setOnClickListener(new ImageButton.OnClickListener() {
            public void onClick(View v) {
                // chiudo SoftKeyboard
                ((InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                mTypedProducerSearch = etTypedProducer.getText().toString();

                if (mTypedProducerSearch != null) {
                    fragment = new ProducerSearch();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction tx = fragmentManager.beginTransaction();
                    tx.replace(R.id.fragment1, fragment).addToBackStack(null).commit();
            
                }
            }
        });

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
