/*
 * Spinner adapter that labels each CompanyList entry by its company name, so the spinner's
 * selected item is the CompanyList object, not a string.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;

import java.util.List;

import mellero.monish.employeepictures.Model.CompanyList;

public class MySpinnerCompnayAdapter extends SpinnerNameAdapter<CompanyList> {

    public MySpinnerCompnayAdapter(Context context, int resource, List<CompanyList> objects) {
        super(context, resource, objects);
    }

    @Override
    String getName(CompanyList item) {
        return item.getCoName();
    }
}
