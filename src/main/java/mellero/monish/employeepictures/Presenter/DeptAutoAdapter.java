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

    ArrayList<GetDepartMent> description;
    ArrayList<GetDepartMent> tempStoreDesc;
    ArrayList<GetDepartMent> suggestions;

    public DeptAutoAdapter(Context context, ArrayList<GetDepartMent> description) {
        super(context, android.R.layout.simple_list_item_1, description);
        this.description = description;
        tempStoreDesc = new ArrayList<>(description);
        suggestions = new ArrayList<>(description);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetDepartMent voti = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_auto_row, parent, false);
        }
        TextView lblName = (TextView) convertView.findViewById(R.id.tvCustomer);
        if (lblName != null) {
           lblName.setText(voti.getDeptName());
        }
        return convertView;
    }

    Filter myFilter = new Filter()
    {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((GetDepartMent)(resultValue)).getDeptName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            if(constraint != null)
            {
                suggestions = new ArrayList<>();
                for (GetDepartMent description : tempStoreDesc  ) {
                    if(description.getDeptName().toLowerCase().startsWith(constraint.toString().toLowerCase()))
                    {
                        suggestions.add(description);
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
            if(results != null && results.count > 0)
            {
                clear();
                for (GetDepartMent description : filterList ) {
                    add(description);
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
