/*
 * This fragment reads certifier rows from the enti table in country order and copies five columns
 * of each row into CertifierItem objects. It shows them through CertifierListAdapter. The cursor
 * and database are closed before the adapter is set, so the list holds only the copied strings.
 * Tapping a row opens that row's web address with an ACTION_VIEW intent.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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

public class CertifierActivity extends Fragment {
    SqlHandler sqlDb;

    ListView lvCertList;
    Context thiscontext;
    Fragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.certifier_fragment, container, false);
        lvCertList =(ListView)rootView.findViewById(R.id.lv_certifier);
        sqlDb = new SqlHandler(rootView.getContext());
        ArrayList<CertifierItem> certList = new ArrayList<CertifierItem>();
        certList.clear();
        // Keeps rows whose country is not exactly one space. A NULL country makes the comparison
        // NULL, so that row is dropped, while an empty string differs from ' ' and is kept.
        String query = "select * from enti where country <>' ' order by country";
        Cursor cursor = sqlDb.selectQuery(query);
        Log.i("Databasecert", String.valueOf(cursor.getCount()));
        if (cursor != null) {
            if  (cursor.getCount() != 0){
                // moveToFirst positions on row one before the do/while reads it. Columns are
                // looked up by name, so their order in the table does not matter. rowid, address
                // and city are never set and stay null.
                if (cursor.moveToFirst()) {
                    do {
                        CertifierItem certifierListItems = new CertifierItem();
                        certifierListItems.setNamecert(cursor.getString(cursor.getColumnIndex("name")));
                        certifierListItems.setCountrycert(cursor.getString(cursor.getColumnIndex("country")));
                        certifierListItems.setEmailcert(cursor.getString(cursor.getColumnIndex("email")));
                        certifierListItems.setPhoncecert(cursor.getString(cursor.getColumnIndex("phone")));
                        certifierListItems.setWwwcert(cursor.getString(cursor.getColumnIndex("www")));
                        certList.add(certifierListItems);
                    } while (cursor.moveToNext());
                }
            }
        }
        cursor.close();
        // Closed after the cursor, which reads from this connection.
        sqlDb.sqlDatabase.close();
        Log.i("AdapterCertifier",String.valueOf(certList.size()));
        CertifierListAdapter certifierListAdapter = new CertifierListAdapter(rootView.getContext(),certList);
        lvCertList.setAdapter(certifierListAdapter);
        //Apro Browser
        lvCertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                       // The URL comes from the clicked row's displayed tv_certwww text, which the
                       // adapter fills from getWwwcert.
                       TextView txtwww =(TextView) view.findViewById(R.id.tv_certwww) ;
                       String url = (String) txtwww.getText(); 
                       if (!url.startsWith("https://") && !url.startsWith("http://")){
                           url = "http://" + url;
                       }
                       // ACTION_VIEW hands the URI to whichever installed app handles it, usually
                       // a browser.
                       Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                       startActivity(openUrlIntent);
                    }

                  
            });
        
        return rootView;

    }
   

   

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
