/*
 * Binds employee records to RecyclerView rows and filters them by name. Two references start out
 * pointing at the same list: mArrayList keeps the full list for searching, and empdetailsList,
 * which the rows are drawn from, is replaced by each filter result. Each bind sets four texts in
 * Dosis fonts and loads a round picture. The picture is decoded from the record's Base64 data, or
 * else is a fixed remote image chosen by gender.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.employeepictures.Model.Constants;
import mellero.monish.employeepictures.Model.GetEmployeeList;
import mellero.monish.employeepictures.R;
import mellero.monish.employeepictures.myview.CircleTransform;

public class EmployeeAdapter extends RecyclerView.Adapter<EmployeeAdapter.MyViewHolder> {

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read this list, and publishResults
     * replaces it.
     */
    private List<GetEmployeeList> empdetailsList;
    /**
     * The full list passed to the constructor; the filter always searches it, so clearing the
     * query brings back every employee.
     */
    private List<GetEmployeeList> mArrayList;
    /**
     * Set in onCreateViewHolder and read in onBindViewHolder. RecyclerView creates a holder before
     * binding it, so both fonts are set by the time any row is bound.
     */
    Typeface FontBold, FontLight;
    Context mContext;

    public EmployeeAdapter(List<GetEmployeeList> empdetailsList, Context context) {
        this.empdetailsList = empdetailsList;
        this.mArrayList = empdetailsList;
        this.mContext = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_empname;
        public TextView txt_emp_desg;
        public TextView txt_emp_dept;
        public TextView txt_empcode;
        ImageView list_image;

        public MyViewHolder(View view) {
            super(view);
            txt_empname = view.findViewById(R.id.title);
            txt_emp_desg = view.findViewById(R.id.artist);
            txt_emp_dept = view.findViewById(R.id.reportto);
            txt_empcode = view.findViewById(R.id.duration);
            list_image = view.findViewById(R.id.list_image);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_emp_row, parent, false);

        // The fonts are loaded from assets again for each holder created, overwriting the shared
        // fields with equal fonts.
        FontBold = Typeface.createFromAsset(itemView.getContext().getAssets(), Constants.Dosis_SemiBold);
        FontLight = Typeface.createFromAsset(itemView.getContext().getAssets(), Constants.Dosis_Medium);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetEmployeeList employee = empdetailsList.get(position);

        holder.txt_empname.setText(employee.getEmpName());
        holder.txt_emp_desg.setText(employee.getEmpDesg());
        holder.txt_emp_dept.setText(employee.getEmpDept());
        holder.txt_empcode.setText(employee.getEmpCode());

        holder.txt_empname.setTypeface(FontBold);
        holder.txt_emp_desg.setTypeface(FontLight);
        holder.txt_emp_dept.setTypeface(FontLight);
        holder.txt_empcode.setTypeface(FontLight);

        String Image = employee.getEmpImg();

        // A non-empty EmpImg is treated as Base64 image bytes. Base64.decode throws
        // IllegalArgumentException if the text is not valid Base64.
        if (Image != null && !Image.isEmpty()) {
            byte[] decodedBytes = Base64.decode(Image, Base64.DEFAULT);
            // Glide shows the placeholder, then a half-resolution thumbnail, then fades to the
            // full image cropped to a circle by CircleTransform. DiskCacheStrategy.ALL caches both
            // the source and the transformed result.
            Glide.with(mContext)
                    .load(decodedBytes)
                    .crossFade()
                    .thumbnail(0.5f)
                    .bitmapTransform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_placeholder)
                    .into(holder.list_image);
        } else {
            // With no image data, gender picks the fallback: "F" or "f" loads one remote picture,
            // and any other value, null included, loads the other. Neither fallback sets a
            // placeholder.
            if ("F".equalsIgnoreCase(employee.getEmpGender())) {
                Glide.with(mContext)
                        .load("http://www.kulturliget.hu/uploads/image/user.jpg")
                        .crossFade()
                        .thumbnail(0.5f)
                        .bitmapTransform(new CircleTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.list_image);
            } else {
                Glide.with(mContext)
                        .load("https://thumbs.dreamstime.com/z/avatar-sans-visage-d-homme-d-affaires-homme-dans-le-costume-avec-le-lien-bleu-85824471.jpg")
                        .crossFade()
                        .thumbnail(0.5f)
                        .bitmapTransform(new CircleTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.list_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return empdetailsList.size();
    }

    /**
     * Returns a new Filter on each call. performFiltering runs on a worker thread and reads only
     * mArrayList.
     */
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<GetEmployeeList> resultList;
                if (charString.isEmpty()) {

                    // An empty query returns the full list itself, not a copy, so empdetailsList
                    // and mArrayList become the same object again.
                    resultList = mArrayList;
                } else {

                    List<GetEmployeeList> filteredList = new ArrayList<>();
                    for (GetEmployeeList empdetails : mArrayList) {

                        // Substring match ignoring case: "an" keeps Anita and Dan but not Bob.
                        if (empdetails.getEmpName().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(empdetails);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, so replacing the shown list and calling
                // notifyDataSetChanged here redraws every row with the new results.
                empdetailsList = (List<GetEmployeeList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
