/*
 * Lists the producers whose product name contains the typed search text and whose country matches
 * the chosen country. The search text comes from AdvSearchFragment.mTypedProductSearch and the
 * country from MainActivity.mNazione. A LIKE query on datatest002 is run through SqlHandler, and
 * each result row is copied into a ProducerListItems shown by ProducerListAdapter. Tapping a row
 * stores that row's tv_id text in miomessaggio and swaps a DetailActivityProductSearch into
 * R.id.fragment1. These static values are read only when the view is created, so they must hold
 * the search input by then.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ProductSearch extends Fragment {
    public final String EXTRA_MESSAGE ="com.example.nfdb001.MESSAGE";
    /**
     * Static, so the tapped row's id can still be read after this fragment has been replaced; it
     * is written only in the item click handler.
     */
    public static String miomessaggio;
    public static String mNazione;
    SqlHandler sqlHandler;
    public String query;
    Context thiscontext;
    String mProductSearch;
    ListView lvCustomList;
    String mid;
    String mRowID;
    String posizione;
    String mPosition;
    String bundle_id;
    double longitude;
    double latitude;
    LocationManager locationManager;

    Fragment fragment;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_prod, container, false);
        lvCustomList = (ListView) rootView.findViewById(R.id.listView1);

        sqlHandler = new SqlHandler(rootView.getContext());
        //Fill the List using the cursor and listAdapter//

        ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();
        producerList.clear();

        // Quotes are doubled so the values stay inside the SQL string literals
        String typedProduct = String.valueOf(AdvSearchFragment.mTypedProductSearch).replace("'", "''");
        String nazione = String.valueOf(MainActivity.mNazione).replace("'", "''");

        // Always overwritten, because the four locale checks plus the fallback below cover every
        // locale value.
        String stringquery = " ";
        Log.i("Stringquery",MainActivity.mLocale);
        // The product column depends on the app language, English otherwise
        if (MainActivity.mLocale.equals("it")) {
            // For example, locale it, text mele and country Italia give: where prod_it like
            // '%mele%' and country = 'Italia' order by region. The list therefore comes out
            // grouped by region.
            stringquery = "select * from datatest002 where prod_it like '%" + typedProduct + "%'  and country = '" + nazione +"' order by region";
            Log.i("Stringquery",stringquery);
        }
        if (MainActivity.mLocale.equals("de")) {
            stringquery = "select * from datatest002 where prod_de like '%" + typedProduct + "%'  and country = '" + nazione +"' order by region";
            Log.i("Stringquery",stringquery);
        }
        if (MainActivity.mLocale.equals("fr")) {
            stringquery = "select * from datatest002 where prod_fr like '%" + typedProduct + "%'  and country = '" + nazione +"' order by region";
            Log.i("Stringquery",stringquery);
        }
        if (MainActivity.mLocale.equals("es")) {
            stringquery = "select * from datatest002 where prod_es like '%" + typedProduct + "%'  and country = '" + nazione +"' order by region";
            Log.i("Stringquery",stringquery);
        }
        // True only when none of the four branches above ran, so exactly one query is built; a
        // locale such as pt searches prod_en.
        if (!MainActivity.mLocale.equals("it") && !MainActivity.mLocale.equals("de") && !MainActivity.mLocale.equals("fr") && !MainActivity.mLocale.equals("es")) {
            stringquery = "select * from datatest002 where prod_en like '%" + typedProduct + "%'  and country = '" + nazione +"' order by region";
            Log.i("Stringquery",stringquery);
        }

        Cursor c1 = sqlHandler.selectQuery(stringquery);
        ProducerListItems producerListItems ;
        // An empty result leaves producerList empty, so the adapter shows no rows.
        if (c1 != null && c1.getCount() != 0) {
            if(c1.moveToFirst()) {
                do {
                    producerListItems = new ProducerListItems();
                    // Only _id, name, country and region are copied; any other column of the row
                    // is ignored.
                    producerListItems.setRowid(c1.getString(c1.getColumnIndex("_id")));
                    producerListItems.setName(c1.getString(c1.getColumnIndex("name")));
                    producerListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
                    producerListItems.setRegion(c1.getString(c1.getColumnIndex("region")));
                    producerList.add(producerListItems);

                }while(c1.moveToNext());
            }
        }
        // Closing here is possible because every needed value has already been copied into
        // producerList before the adapter is built.
        c1.close();
        sqlHandler.sqlDatabase.close();

        ProducerListAdapter producerListAdapter = new ProducerListAdapter(rootView.getContext(),producerList);
        lvCustomList.setAdapter(producerListAdapter);

        lvCustomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
                // tv_id is a view inside the tapped row layout; its text identifies the producer
                // passed on to the detail screen.
                TextView v = (TextView) view.findViewById(R.id.tv_id);

                fragment = new DetailActivityProductSearch();
                Bundle bundle = new Bundle();
                miomessaggio=v.getText().toString();
                bundle.putString(mid, bundle_id);
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = getFragmentManager();
                // replace swaps the detail screen into the same container, and addToBackStack lets
                // Back return to this result list.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment1, fragment).addToBackStack(null).commit();
            }
        });
        return rootView;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }




}
