package modals;

/**
 * A contact read from the phone: display name and phone number.
 */
public class ContactDataModel {

    private String _contactName;
    private String _contactNumber;

    public String get_contactName() {
        return _contactName;
    }

    public void set_contactName(String _contactName) {
        this._contactName = _contactName;
    }

    public String get_contactNumber() {
        return _contactNumber;
    }

    public void set_contactNumber(String _contactNumber) {
        this._contactNumber = _contactNumber;
    }
}
