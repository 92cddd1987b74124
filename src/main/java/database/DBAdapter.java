/*
 * Gives access to a SQLite database that DataBaseHelper copies from the app's assets on first use.
 * Each contact method runs its own cycle of createDatabase, open, query and close, and turns
 * exceptions into a false or empty result. The raw query helpers return cursors already moved to
 * their first row. markFav and favCheck use the stored database handle without opening it, so they
 * depend on an earlier open() whose handle is still usable.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import modals.SavedContactModel;

/**
 * ------------ DB ADAPTER -------
 */
public class DBAdapter {

	protected static final String TAG = "DataAdapter";

	private final Context mContext;
	/**
	 * Set by open; only valid between open and close.
	 */
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;

	public DBAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DataBaseHelper(mContext);
	}

	/**
	 * A copy failure reaches the caller as an Error, not an exception, so catch (Exception) blocks
	 * do not catch it.
	 */
	public DBAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * Opening the file directly first makes a missing or unreadable file throw a SQLException. The
	 * helper is then closed, and the helper's own readable database is kept in mDb.
	 */
	public DBAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	public Cursor getTestData() {
		try {
			String sql = "SELECT EmployeeId, Name, Email FROm Employees";

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "getTestData >>" + mSQLException.toString());
			throw mSQLException;
		}
	}

	/**
	 * The returned cursor has already been moved once, so a caller can read the first row
	 * directly; an empty result leaves it past the end.
	 */
	public Cursor doQuery(String query) {
		try {
			Cursor mCur = mDb.rawQuery(query, null);
			if (mCur != null) {
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e(TAG, "doQuery" + mSQLException.toString());
			throw mSQLException;
		}
	}

	/**
	 * ----------------- All Queries --------------------
	 */

	/**
	 * SAVE CONTACTS
	 */
	public boolean saveContact(int pos, String name, String number) {
		boolean info;
		try {

			createDatabase();
			open();

			ContentValues data = new ContentValues();
			data.put("pos", pos);
			data.put("name", name);
			data.put("number", number);
			mDb.insert("contact", null, data);

			close();
			info = true;
		} catch (Exception ex) {
			info = false;
			Log.e("CONTACT DATA | ", ex.toString());
		}

		return info;
	}

	/**
	 * RETREIVE SAVED CONTACTS
	 */
	public ArrayList<SavedContactModel> getContactInfo() {

		ArrayList<SavedContactModel> resultSet = new ArrayList<SavedContactModel>();
		createDatabase();
		open();
		// Column indexes 2 and 3 are read as name and number, so they depend on the contact
		// table's column order.
		Cursor c = doQuery("SELECT * FROM contact");

		Log.e("CONTACT CURSOR - ROWS COUNT", String.valueOf(c.getCount()));

		// moveToFirst undoes the move doQuery made; with zero rows the loop is skipped and an
		// empty list is returned.
		if (c.moveToFirst()) {
			do {
				SavedContactModel data = new SavedContactModel();
				data.set_contactName(c.getString(2));
				data.set_contactNumber(c.getString(3));

				resultSet.add(data);

			} while (c.moveToNext());
		}
		c.close();
		close();
		return resultSet;
	}

	/**
	 * VALIDATE DATA
	 */
	public boolean validateRecord(String tableName, int position) {

		boolean match = false;
		try {
			createDatabase();
			open();
			String sql = "SELECT COUNT(id) FROM " + tableName + " WHERE pos="
					+ position;

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
			}
			close();
			if (mCur.getInt(0) == 0)
				Log.e("NO - ", mCur.getString(0));
			else {
				Log.e("YES - ", mCur.getString(0));
				match = true;
			}
			mCur.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return match;
	}

	/**
	 * DELETE SAVED CONTACTS
	 */
	public boolean deleteContact(String tableName, String contactName,
			String contactNumber) {
		boolean info;
		try {

			createDatabase();
			open();
			mDb.delete(tableName, "name=? and number=?", new String[] {
					String.valueOf(contactName), String.valueOf(contactNumber) });
			close();
			info = true;
		} catch (Exception ex) {
			info = false;
			Log.e("DELETE DATA - ", ex.toString());
		}

		return info;
	}

	/**
	 * DELETE ALL SAVED CONTACTS
	 */
	public boolean deleteAllContacts() {
		boolean info;
		try {

			createDatabase();
			open();
			mDb.delete("contact", null, null);
			close();
			info = true;
		} catch (Exception ex) {
			info = false;
			Log.e("DELETE DATA - ", ex.toString());
		}

		return info;
	}

	// /////////////////////////// EIDSMS ///////////////////////////

	/**
	 * MARK FAVOURITE
	 */

	public boolean markFav(String isFav, int ID) {

		boolean info;
		try {
			ContentValues data = new ContentValues();
			data.put("fav", isFav);

			mDb.update("eidsms", data, "id=" + ID, null);

			info = true;
		} catch (Exception ex) {
			info = false;
			Log.e("SONGS DATA | ", ex.toString());
		}

		return info;
	}

	/**
	 * CHECK FAVOURITE
	 */
	public boolean favCheck(int ID) {

		boolean match = false;
		try {

			String sql = "SELECT fav FROM eidsms WHERE id=" + ID;

			Cursor mCur = mDb.rawQuery(sql, null);
			if (mCur != null) {
				mCur.moveToNext();
			}
			if (mCur.getString(0).contains("0"))
				Log.e("UN FAV - ", mCur.getString(0));
			else {
				Log.e("YES FAV- ", mCur.getString(0));
				match = true;
			}
			mCur.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return match;
	}

}
