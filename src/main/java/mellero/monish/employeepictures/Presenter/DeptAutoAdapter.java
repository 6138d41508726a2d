/*
 * Feeds department names to an auto-complete field. The adapter displays the list it was built
 * with, while a separate copy of the full list stays unchanged, so every filter pass starts from
 * all departments. Typed text is matched against the start of each name, ignoring case, and the
 * matches replace the adapter's contents. Picking a suggestion puts the department name into the
 * field.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.employeepictures.Model.GetDepartMent;
import mellero.monish.employeepictures.R;

public class DeptAutoAdapter extends ArrayAdapter<GetDepartMent> {

    ArrayList<GetDepartMent> departments;
    /**
     * Copied at construction and never changed afterwards, so filtering searches every department
     * even after the visible list has been narrowed.
     */
    ArrayList<GetDepartMent> allDepartments;
    /**
     * Rebuilt on each non-null query; the constructor's copy is only a starting value.
     */
    ArrayList<GetDepartMent> suggestions;

    public DeptAutoAdapter(Context context, ArrayList<GetDepartMent> departments) {
        super(context, android.R.layout.simple_list_item_1, departments);
        this.departments = departments;
        allDepartments = new ArrayList<>(departments);
        suggestions = new ArrayList<>(departments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetDepartMent department = getItem(position);
        if (convertView == null) {
            // Inflates the custom row only when no recycled view is offered; a recycled view is
            // reused and only its label is changed.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView lblName = convertView.findViewById(R.id.tvCustomer);
        if (lblName != null) {
           lblName.setText(department.getDeptName());
        }
        return convertView;
    }

    Filter myFilter = new Filter()
    {
        @Override
        public String convertResultToString(Object resultValue) {
            // Returns the department name, so choosing a suggestion fills the field with the name
            // rather than the object's toString text.
            return ((GetDepartMent)(resultValue)).getDeptName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null constraint returns an empty result with count 0, which publishResults
            // ignores.
            if(constraint != null)
            {
                suggestions = new ArrayList<>();
                for (GetDepartMent department : allDepartments  ) {
                    // Prefix match ignoring case: typing "ac" against Accounts and Facilities
                    // keeps only Accounts.
                    if(department.getDeptName().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                    {
                        suggestions.add(department);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            }
            else
            {
                return new FilterResults();
            }

        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetDepartMent> filterList = (ArrayList<GetDepartMent>)results.values;
            // With zero matches, the current contents are kept as they are and not cleared.
            if(results != null && results.count > 0)
            {
                clear();
                for (GetDepartMent department : filterList ) {
                    add(department);
                    notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public Filter getFilter() {
        return myFilter;
    }
}
