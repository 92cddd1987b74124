/*
 * Adapts a list of app-feed entries to a list view, one row per entry showing only the app's name.
 * The constructor keeps a reference to the caller's list rather than a copy, so the count and rows
 * follow whatever that list holds. getView reuses recycled rows by storing each row's name
 * TextView as the view's tag, so findViewById runs only when a row is first inflated.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdaro.angryquotes.R;

import java.util.ArrayList;

import modals.AppsListDataModel;

/**
 * Lists the maker's other apps by name.
 */
public class AppsListDataAdapter extends BaseAdapter {

    private ArrayList<AppsListDataModel> dataModel;
    private LayoutInflater mInflater;

    public AppsListDataAdapter(Context context, ArrayList<AppsListDataModel> results) {
        dataModel = results;
        mInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return dataModel.size();
    }

    public Object getItem(int position) {
        return dataModel.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so an id names a row slot, not a particular app, once the
        // list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TextView txtAppName;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.apps_list_view_custom_row, null);
            txtAppName = (TextView) convertView.findViewById(R.id.txtAppName);
            convertView.setTag(txtAppName);
        } else {
            txtAppName = (TextView) convertView.getTag();
        }

        txtAppName.setText(dataModel.get(position).get_appName());

        return convertView;
    }
}
