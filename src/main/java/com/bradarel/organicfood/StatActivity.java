/*
 * Fills a table with one row per record of the statistiche table, sorted by the number column,
 * each row showing the number and then the country. The inflated layout root is itself the
 * TableLayout, and rows are appended to it in cursor order while the view is being created. The
 * cursor and the database are closed before the view is returned.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class StatActivity extends Fragment {
    SqlHandler sqlDb;
    Context thiscontext;
    TableLayout tLayout;
    Fragment fragment;
    ListView lvCertList;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stat_single_item, container, false);
        // This cast works only because the root of stat_single_item is a TableLayout; any other
        // root type throws ClassCastException.
        tLayout = (TableLayout) rootView;
        sqlDb = new SqlHandler(rootView.getContext());
        // An ascending sort, so numbers stored as 3, 1, 2 are shown as 1, 2, 3.
        String stringquery = "select * from statistiche order by number";
        Cursor c1 = sqlDb.selectQuery(stringquery);
        Log.i("Databasecert",String.valueOf(c1.getCount()));
        if (c1 != null &&  c1.getCount() !=0) {
            if(c1.moveToFirst()) {
                do {
                    CertifierItem certifierListItems = new CertifierItem();
                    certifierListItems.setNamecert(c1.getString(c1.getColumnIndex("name")));
                    certifierListItems.setCountrycert(c1.getString(c1.getColumnIndex("country")));
                    certifierListItems.setEmailcert(c1.getString(c1.getColumnIndex("email")));
                    certifierListItems.setPhoncecert(c1.getString(c1.getColumnIndex("phone")));
                    certifierListItems.setWwwcert(c1.getString(c1.getColumnIndex("www")));
                    // Each row is shown as its number (the country's rank) and its country.
                    StatItem statItem = new StatItem(c1.getString(c1.getColumnIndex("_id")),
                            c1.getString(c1.getColumnIndex("country")), c1.getInt(c1.getColumnIndex("number")));
                    // Each record gets a fresh TableRow holding two TextViews, rank first and
                    // country second.
                    TableRow row = new TableRow(rootView.getContext());
                    TextView tvRank = new TextView(row.getContext());
                    // A right padding of 24 pixels keeps the rank column apart from the country
                    // text.
                    tvRank.setPadding(0, 0, 24, 0);
                    // The Integer rank is turned into text, so the value 1 is shown as 1.
                    tvRank.setText(String.valueOf(statItem.getmCountryRank()));
                    row.addView(tvRank);
                    TextView tvCountry = new TextView(row.getContext());
                    tvCountry.setText(statItem.getmCountryStat());
                    row.addView(tvCountry);
                    // Rows are appended in cursor order, so the table keeps the sort order from
                    // the query.
                    tLayout.addView(row);
                }while(c1.moveToNext());
            }
        }
        // All values are already in the table views, so the cursor and database can be closed
        // before the view is returned.
        c1.close();
        sqlDb.sqlDatabase.close();
        return rootView;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
