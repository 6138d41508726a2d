/*
 * Wraps one private SharedPreferences file as a string key-value store used by the screens. A
 * missing key reads back as an empty string, and callers treat that empty string as unset.
 */
package mellero.monish.employeepictures.Model;

import android.content.Context;
import android.content.SharedPreferences;

public class DataHandler {

    private static final String PREF_NAME = "EmployeePictures";
    private SharedPreferences mPreferences;

    public DataHandler(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getData(String key) {
        return mPreferences.getString(key, "");
    }

    public void addData(String key, String value) {
        // apply writes to disk in the background, but later reads through any instance see the new
        // value at once.
        mPreferences.edit().putString(key, value).apply();
    }
}
