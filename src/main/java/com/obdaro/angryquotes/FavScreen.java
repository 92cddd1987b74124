/*
 * Lists messages whose fav column is '1' and opens the tapped one in FavSMSView. getFavourites
 * reads the rows into DataModelSms objects once, in onCreate, and that same list goes to
 * FavListDataAdapter. When the adapter unmarks an item, it calls refreshList, which removes that
 * position from the list and redraws. Nothing reloads the list on resume, so it changes only
 * through refreshList until the activity is recreated.
 */
package com.obdaro.angryquotes;

import adapters.FavListDataAdapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import database.DBAdapter;

import java.util.ArrayList;

import modals.DataModelSms;

import utilis.AdvertisingHelper;

public class FavScreen extends Activity {

    ArrayList<DataModelSms> dataList;
    FavListDataAdapter dataAdapter;
    ListView listView;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_screen);
        initListView();

        AdvertisingHelper.attachAdViewOnRelative(this, (RelativeLayout) findViewById(R.id.adHolder), false);
    }


    public void initListView() {

        dataList = getFavourites();
        listView = (ListView) findViewById(R.id.listView);

        // Clicks read dataList by position. The positions stay aligned with the rows because
        // refreshList removes from this same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When clicked, show a toast with the SMS title and open the SMS
                Toast.makeText(getApplicationContext(), dataList.get(position).get_smsTitle(), Toast.LENGTH_SHORT).show();
                intent = new Intent();
                intent.setClass(getApplicationContext(), FavSMSView.class);
                intent.putExtra("SMS_DATA", dataList.get(position).get_smsData());
                startActivity(intent);

            }
        });


        dataAdapter = new FavListDataAdapter(this, dataList, this);
        listView.setAdapter(dataAdapter);
    }


    public ArrayList<DataModelSms> getFavourites() {

        ArrayList<DataModelSms> dataList = new ArrayList<DataModelSms>();
        DBAdapter mDbHelper = new DBAdapter(this);
        mDbHelper.createDatabase();
        mDbHelper.open();
        // Columns are read by index below as id, fav, title and message text, so this query relies
        // on the table's column order.
        Cursor newCursor = mDbHelper.doQuery("SELECT * FROM eidsms WHERE fav='1'");
        Log.e("FAVOURITE CURSOR - ROWS COUNT", String.valueOf(newCursor.getCount()));


        // An empty result skips the loop and returns an empty list.
        if (newCursor.moveToFirst()) {

            do {
                DataModelSms data = new DataModelSms();

                // The id is read as a string and parsed to an int.
                data.set_id(Integer.parseInt(newCursor.getString(0)));
                data.set_fav(newCursor.getString(1));
                data.set_smsTitle(newCursor.getString(2));
                data.set_smsData(newCursor.getString(3));
                dataList.add(data);


            } while (newCursor.moveToNext());

        }
        // The cursor and this helper are closed here; the adapter opens its own connection.
        newCursor.close();
        mDbHelper.close();
        return dataList;
    }


    /**
     * The position must be the row's current index. After a removal, later rows shift down by one;
     * for example, removing 1 from [A, B, C] leaves C at position 1.
     */
    public void refreshList(int position) {
        dataList.remove(position);
        dataAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        AdvertisingHelper.adControl("RESUME");
    }

    @Override
    public void onPause() {

        AdvertisingHelper.adControl("PAUSE");
        super.onPause();
    }

    @Override
    public void onDestroy() {

        AdvertisingHelper.adControl("DESTROY");
        super.onDestroy();
    }

}
