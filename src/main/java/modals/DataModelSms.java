/*
 * Holds one message row: an integer id, the favourite flag kept as a string, a title and the body
 * text. Each field has a plain getter and setter with no checks, so fields never set stay 0 or
 * null.
 */
package modals;

/**
 * One row of the eidsms table: id, favourite flag ("0" or "1"), title and message text.
 */
public class DataModelSms {

    private int _id;
    private String _fav;
    private String _smsTitle;
    private String _smsData;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_fav() {
        return _fav;
    }

    public void set_fav(String _fav) {
        this._fav = _fav;
    }

    public String get_smsTitle() {
        return _smsTitle;
    }

    public void set_smsTitle(String _smsTitle) {
        this._smsTitle = _smsTitle;
    }

    public String get_smsData() {
        return _smsData;
    }

    public void set_smsData(String _smsData) {
        this._smsData = _smsData;
    }
}
