/*
 * Shows favourite messages as rows with a title and a delete button. Pressing the button clears
 * the message's fav flag in the database by its id, then asks FavScreen.refreshList to drop that
 * row from the shared list and redraw. The adapter opens its own DBAdapter in the constructor and
 * keeps it open for the button handlers.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdaro.angryquotes.FavScreen;
import com.obdaro.angryquotes.R;

import database.DBAdapter;

import java.util.ArrayList;

import modals.DataModelSms;

public class FavListDataAdapter extends BaseAdapter {


    /**
     * Static, so every instance shares this list. FavScreen passes in its own dataList, so its
     * removals are what this adapter displays.
     */
    private static ArrayList<DataModelSms> displayDataModel;
    private Context ctx;
    boolean[] checkBoxState;
    public boolean isFavSelected = true;
    FavScreen _parent;
    private LayoutInflater mInflater;


    DBAdapter mDbHelper;


    public FavListDataAdapter(Context context, ArrayList<DataModelSms> results, FavScreen parent) {
        displayDataModel = results;
        ctx = context;
        _parent = parent;
        mInflater = LayoutInflater.from(context);
        mDbHelper = new DBAdapter(ctx);
        // The database is created if needed and opened here because markFav runs later, from click
        // handlers.
        mDbHelper.createDatabase();
        mDbHelper.open();

    }

    public int getCount() {
        return displayDataModel.size();
    }


    public Object getItem(int position) {
        return displayDataModel.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.fav_list_view_custom_row, null);

            holder = new ViewHolder();


            holder.txtSMS = (TextView) convertView.findViewById(R.id.txtSms);

            holder.btnDelete = (ImageButton) convertView.findViewById(R.id.btnDeleteSong);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }


        holder.txtSMS.setText(displayDataModel.get(position).get_smsTitle());

        holder.btnDelete.setFocusable(false);


        // The listener is rebound on every call, so the captured position matches the row now
        // shown.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The value "0" unmarks the favourite. The row is removed from the list only when
                // the update reports success.
                if (mDbHelper.markFav("0", displayDataModel.get(position).get_id())) {
                    System.out.println("UN F DONE");
                    _parent.refreshList(position);
                } else {
                    System.out.println("UN F FAILED");
                }

            }

        });


        return convertView;
    }


    static class ViewHolder {
        TextView txtSMS;
        ImageButton btnDelete;
    }


}
