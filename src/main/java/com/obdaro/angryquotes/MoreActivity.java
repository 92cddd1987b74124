/*
 * Fetches a list of apps as a JSON array over the network with Volley, stores the entries in the
 * shared static Data.dataList and shows them in a ListView whose rows open the app's store page.
 * onCreate sets up a progress dialog that cannot be cancelled, then getData empties the shared
 * list, shows the dialog and queues the request. On success the listener parses each object, hides
 * the dialog and only then calls setData to bind the adapter. On a network error only a toast
 * appears and no adapter is set; onDestroy clears the shared list.
 */
package com.obdaro.angryquotes;

import adapters.AppsListDataAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import database.Data;

import java.util.ArrayList;

import modals.AppsListDataModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utilis.AdvertisingHelper;

public class MoreActivity extends Activity {
    AppsListDataAdapter dataAdapter;
    ListView listView;
    ArrayList<AppsListDataModel> newDataList;
    private ProgressDialog pDialog;
    /**
     * JSON endpoint fetched by getData on each onCreate; each element must carry the keys app_id,
     * app_name, app_image and app_url.
     */
    private String urlJsonArry ="http://www.apps.example/JSON/more_apps.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);

        getData();
        AdvertisingHelper.attachAdViewOnRelative(this, (RelativeLayout) this.findViewById(R.id.adHolder), false);
    }

    private void setData(){
        listView = (ListView)findViewById(R.id.listView);

        // Holds the same list object as Data.dataList, so this field still refers to it after
        // onDestroy nulls the static field.
        newDataList = Data.dataList;

        // When an item is tapped, open the app's store page.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id="+ newDataList.get(position).get_appURL()));
                startActivity(intent);
            }
        });

        dataAdapter = new AppsListDataAdapter(getApplicationContext(), newDataList);
        listView.setAdapter(dataAdapter);
    }

    private void getData(){
        // The list must be emptied before the request, because onResponse appends to it, and it
        // must not be null, because onResponse adds to it.
        Data.dataList = new ArrayList<AppsListDataModel>();
        showpDialog();

        JsonArrayRequest req = new JsonArrayRequest(urlJsonArry,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d("MORE", response.toString());

                        // A JSONException at item k ends the loop, but items 0..k-1 stay in the
                        // list and are still shown by setData; for example, a third object without
                        // app_name leaves two rows plus an error toast.
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject result = (JSONObject) response.get(i);

                                String appID = result.getString("app_id");
                                String appName = result.getString("app_name");
                                String appImage = result.getString("app_image");
                                String appURL = result.getString("app_url");
                                Data.dataList.add(new AppsListDataModel(appID,appName,appImage,appURL));

                                // Index i matches the list position only because the list started
                                // empty and each pass adds exactly one entry.
                                Log.e("CHECK",Data.dataList.get(i).get_appName());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }

                        hidepDialog();
                        // Runs after the catch, so the adapter is built from whatever was parsed,
                        // even if that is nothing.
                        setData();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("MORE", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),"Error Getting Data! Check your internet connection",Toast.LENGTH_SHORT).show();
                // This path never calls setData, so the list stays without an adapter and item
                // clicks never fire.
                hidepDialog();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }

    private void showpDialog() {
        // The isShowing guards make repeated show or hide calls harmless.
        if (!pDialog.isShowing())
            pDialog.show();
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onResume(){
        super.onResume();
        AdvertisingHelper.adControl("RESUME");
    }

    @Override
    public void onPause(){
        // The ad is paused before the activity's own pause work runs.
        AdvertisingHelper.adControl("PAUSE");
        super.onPause();
    }

    @Override
    public void onDestroy(){
        // Nulls the shared static list so other code sees no stale entries after this screen is
        // gone.
        Data.dataList = null;
        AdvertisingHelper.adControl("DESTROY");
        super.onDestroy();
    }
}
