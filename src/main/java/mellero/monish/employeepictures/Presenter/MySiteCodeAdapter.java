/*
 * Spinner adapter that labels each SlectedCompanyList entry by its site name, while the selected
 * item stays the full object with its site code.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;

import java.util.List;

import mellero.monish.employeepictures.Model.SlectedCompanyList;

public class MySiteCodeAdapter extends SpinnerNameAdapter<SlectedCompanyList> {

    public MySiteCodeAdapter(Context context, int resource, List<SlectedCompanyList> objects) {
        super(context, resource, objects);
    }

    @Override
    String getName(SlectedCompanyList item) {
        return item.getSiteName();
    }
}
