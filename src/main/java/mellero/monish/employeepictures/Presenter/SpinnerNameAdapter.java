/*
 * The closed spinner and the drop-down rows both go through setName. ArrayAdapter inflates or
 * recycles the row and fills it from toString, and setName then overwrites that text. Subclasses
 * supply only getName.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter over the model objects themselves, showing each one's name in the spinner and
 * in its drop-down.
 */
public abstract class SpinnerNameAdapter<T> extends ArrayAdapter<T> {

    public SpinnerNameAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }

    abstract String getName(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setName(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The row must be a TextView, so the resource passed in must be a layout whose root is a
     * TextView. ArrayAdapter needs the same thing when no field id is given.
     */
    private View setName(View view, int position) {
        ((TextView) view).setText(getName(getItem(position)));
        return view;
    }
}
