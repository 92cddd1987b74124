package modals;

/**
 * A contact saved in the contact table as selected for sending.
 */
public class SavedContactModel extends ContactDataModel {
}
