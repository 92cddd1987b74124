package modals;

/**
 * One entry of the more-apps feed. appURL is the app's package name on the store.
 */
public class AppsListDataModel {

    private String _appID;
    private String _appName;
    private String _appImage;
    private String _appURL;

    public AppsListDataModel(String appID, String appName, String appImage, String appURL) {
        this._appID = appID;
        this._appName = appName;
        this._appImage = appImage;
        this._appURL = appURL;
    }

    public String get_appName() {
        return _appName;
    }

    public String get_appURL() {
        return _appURL;
    }
}
