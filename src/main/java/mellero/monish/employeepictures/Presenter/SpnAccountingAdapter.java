/*
 * Spinner adapter that labels each AccountingResponse with getFinPeriod's text, while the selected
 * item stays the full AccountingResponse with its id.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;

import java.util.List;

import mellero.monish.employeepictures.Model.AccountingResponse;

public class SpnAccountingAdapter extends SpinnerNameAdapter<AccountingResponse> {

    public SpnAccountingAdapter(Context context, int resource, List<AccountingResponse> objects) {
        super(context, resource, objects);
    }

    @Override
    String getName(AccountingResponse item) {
        return item.getFinPeriod();
    }
}
