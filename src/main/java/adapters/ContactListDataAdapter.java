/*
 * Backs a contact list with one row per contact, showing the name and number beside a checkbox
 * that mirrors the row's selection into the contacts table through DBAdapter. The constructor
 * empties that table, so selections start fresh each time the adapter is built. After that,
 * checking a row saves its position, name and number unless validateRecord already finds that
 * position, and unchecking deletes the record by name and number. checkBoxState keeps the
 * in-memory checked flag for each position and is sized once from the list passed to the
 * constructor.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obdaro.angryquotes.ContactListScreen;
import com.obdaro.angryquotes.R;

import database.DBAdapter;

import java.util.ArrayList;

import modals.ContactDataModel;

public class ContactListDataAdapter extends BaseAdapter {

    /**
     * Static, so every instance shares one list and the most recent constructor call replaces it.
     */
    private static ArrayList<ContactDataModel> dataModel;
    private LayoutInflater mInflater;
    Context ctx;
    ContactDataModel finalData;
    ContactListScreen contactScreen;
    /**
     * Indexed by list position, and its length is fixed at construction, so the list must not grow
     * after the adapter is built or later positions fall outside the array.
     */
    boolean[] checkBoxState;
    DBAdapter mDbHelper;

    /**
     * ****** Constructor receive the data and context from calling Activity ******
     */
    public ContactListDataAdapter(Context context, ArrayList<ContactDataModel> results, ContactListScreen parentScreen) {
        dataModel = results;
        ctx = context;
        mInflater = LayoutInflater.from(context);
        contactScreen = parentScreen;

        checkBoxState = new boolean[dataModel.size()];
        mDbHelper = new DBAdapter(context);
        // Clearing here keeps the stored selection in step with the freshly built list, whose
        // checkboxes all start unchecked.
        if (mDbHelper.deleteAllContacts()) {
            System.out.println("TABLE CLEARED. ");
        } else {
            System.out.println("TABLE CLEARED FAILED");
        }
    }


    public int getCount() {
        return dataModel.size();
    }


    public Object getItem(int position) {
        return dataModel.get(position);
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.contact_list_view_custom_row, null);

            holder = new ViewHolder();


            holder.txtContactName = (TextView) convertView.findViewById(R.id.txtContactName);
            holder.txtContactNumber = (TextView) convertView.findViewById(R.id.txtContactNumber);

            holder.btnSelect = (CheckBox) convertView.findViewById(R.id.btnSelect);

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
            // A recycled row restores its checkbox from checkBoxState, so it does not keep showing
            // the state of the row it displayed before.
            holder.btnSelect.setChecked(checkBoxState[position]);

        }

        // A non-focusable checkbox lets the list row itself still take focus and item clicks.
        holder.btnSelect.setFocusable(false);
        // The listener is replaced on every bind, so it always captures the position this row
        // currently shows.
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (((CheckBox) v).isChecked()) {

                    checkBoxState[position] = true;

                    // The position is used as the record key here, so checking the same row again
                    // does not insert a second record.
                    if (!mDbHelper.validateRecord("contact", position)) {

                        if (mDbHelper.saveContact(position, dataModel.get(position).get_contactName(), dataModel.get(position).get_contactNumber())) {
                            System.out.println("DATA saved. ");
                        } else {
                            System.out.println("DATA DATA Save failed!");
                        }
                    } else {
                        Log.e("DATA", "ALREADY EXISTS");
                    }


                } else {

                    checkBoxState[position] = false;

                    // Removal matches on name and number, not on position.
                    if (mDbHelper.deleteContact("contact", dataModel.get(position).get_contactName(), dataModel.get(position).get_contactNumber())) {
                        System.out.println("ROW deleted. ");
                    } else {
                        System.out.println("ROW delete failed. ");
                    }

                }

            }

        });

        holder.txtContactName.setText(dataModel.get(position).get_contactName());
        holder.txtContactNumber.setText(dataModel.get(position).get_contactNumber());


        return convertView;
    }


    static class ViewHolder {
        TextView txtContactName;
        TextView txtContactNumber;
        CheckBox btnSelect;
    }


}
