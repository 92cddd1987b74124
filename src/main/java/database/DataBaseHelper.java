package database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses a prebuilt SQLite file shipped in the assets under DB_NAME and copies it into the databases
 * folder on first use. onCreate and onUpgrade are empty because the schema comes from that file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	private static String DB_PATH = "";

	private static String DB_NAME = "angrysmsdb";

	private SQLiteDatabase mDataBase;

	private final Context mContext;

	private static String TAG = "DataBaseHelper"; // Tag just for
													// the LogCat window

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 *
	 * @param context
	 */

	public DataBaseHelper(Context context) {
		// DB_PATH is static, so the most recently constructed helper sets the path for all of
		// them.
		super(context, DB_NAME, null, 1);
		this.mContext = context;
		if (Build.VERSION.SDK_INT >= 4.2) {
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
			Log.i("IF", DB_PATH);
		} else {
			DB_PATH = context.getFilesDir().getAbsolutePath()
					+ context.getPackageName() + "/databases/";
			Log.i("ELSE", DB_PATH);
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 */
	public void createDataBase() throws IOException {

		boolean mDataBaseExist = checkDataBase();
		if (mDataBaseExist == false) {

			// Opening and closing once makes SQLiteOpenHelper create the databases folder and an
			// empty file, which copyDataBase then overwrites.
			this.getReadableDatabase();
			this.close();
			Log.e(TAG, "Database EXIST Copying Started");
			try {
				// Copy the database from assests

				copyDataBase();

				Log.e(TAG, "createDatabase database Copied");
			} catch (IOException mIOException) {
				throw new Error("ErrorCopyingDataBase | "
						+ mIOException.getMessage() + " |||| "
						+ mIOException.getCause());
			}

		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 *
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		File dbFile = new File(DB_PATH + DB_NAME);
		return dbFile.exists();
	}

	// copy database
	private void copyDataBase() throws IOException {

		Log.i("Database",
				"New database is being copied to device!");
		// Copies in 1024-byte chunks until read returns no more data.
		byte[] buffer = new byte[1024];
		OutputStream myOutput = null;
		int length;
		// Open your local db as the input stream
		InputStream myInput = null;
		try {
			myInput = mContext.getAssets().open(DB_NAME);
			// transfer bytes from the inputfile to the
			// outputfile
			myOutput = new FileOutputStream(DB_PATH + DB_NAME);
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.close();
			myOutput.flush();
			myInput.close();
			Log.i("Database",
					"New database has been copied to device!");
		} catch (IOException e) {
			e.printStackTrace();
			// The empty or partly written file would pass checkDataBase on the next start.
			new File(DB_PATH + DB_NAME).delete();
			throw e;
		}

	}

	/**
	 * Opens the file read-write straight from its path, outside the helper. This handle is closed
	 * again by close().
	 */
	public boolean openDataBase() throws SQLException {

		String mPath = DB_PATH + DB_NAME;

		mDataBase = SQLiteDatabase.openDatabase(mPath, null,
				SQLiteDatabase.OPEN_READWRITE);

		return mDataBase != null;
	}

	/**
	 * Closes the directly opened handle as well as the helper's own.
	 */
	@Override
	public synchronized void close() {
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
