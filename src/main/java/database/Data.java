package database;

import java.util.ArrayList;

import modals.AppsListDataModel;

/**
 * ----- It is Used Get Data From One Class To Another Class
 */
public class Data {

	/**
	 * Shared static list for handing app data between classes. It stays null until something
	 * assigns it.
	 */
	public static ArrayList<AppsListDataModel> dataList;

}
