/*
 * Binds employee records to ListView rows using the view-holder pattern. A row is inflated and its
 * children looked up only when the ListView offers no recycled view; after that, the holder stored
 * in the row's tag is reused. Fonts are loaded once per adapter and set only on new rows, since
 * recycled rows keep them. Each bind sets all four texts, then either loads the Base64 picture
 * through Glide, cropped to a circle by CircleTransform, or clears any pending load and shows the
 * placeholder.
 */
package mellero.monish.employeepictures.Presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import mellero.monish.employeepictures.Model.Constants;
import mellero.monish.employeepictures.Model.GetEmployeeList;
import mellero.monish.employeepictures.R;
import mellero.monish.employeepictures.myview.CircleTransform;

/**
 * ListView adapter for the employees of one department, bound as EmployeeAdapter binds its rows.
 */
public class ManpowerAdapter extends ArrayAdapter<GetEmployeeList> {

    Typeface FontBold, FontLight;

    public ManpowerAdapter(Context context, ArrayList<GetEmployeeList> empdetailsList) {
        super(context, R.layout.custom_emp_row, empdetailsList);
        FontBold = Typeface.createFromAsset(context.getAssets(), Constants.Dosis_SemiBold);
        FontLight = Typeface.createFromAsset(context.getAssets(), Constants.Dosis_Medium);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmpViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_emp_row, parent, false);
            holder = new EmpViewHolder();
            // The layout's ids map to name (title), designation (artist), department (reportto)
            // and code (duration).
            holder.txt_empname = convertView.findViewById(R.id.title);
            holder.txt_emp_desg = convertView.findViewById(R.id.artist);
            holder.txt_emp_dept = convertView.findViewById(R.id.reportto);
            holder.txt_empcode = convertView.findViewById(R.id.duration);
            holder.list_image = convertView.findViewById(R.id.list_image);
            holder.txt_empname.setTypeface(FontBold);
            holder.txt_emp_desg.setTypeface(FontLight);
            holder.txt_emp_dept.setTypeface(FontLight);
            holder.txt_empcode.setTypeface(FontLight);
            convertView.setTag(holder);
        } else {
            holder = (EmpViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, so a recycled row never keeps the previous
        // employee's text.
        GetEmployeeList employee = getItem(position);
        holder.txt_empname.setText(employee.getEmpName());
        holder.txt_emp_desg.setText(employee.getEmpDesg());
        holder.txt_emp_dept.setText(employee.getEmpDept());
        holder.txt_empcode.setText(employee.getEmpCode());

        String Image = employee.getEmpImg();
        if (Image != null && !Image.isEmpty()) {
            // Glide receives the decoded bytes and shows the placeholder until it has decoded and
            // cropped them.
            Glide.with(getContext())
                    .load(Base64.decode(Image, Base64.DEFAULT))
                    .crossFade()
                    .bitmapTransform(new CircleTransform(getContext()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.user_placeholder)
                    .into(holder.list_image);
        } else {
            // Clearing cancels any load still running for this recycled row, so an earlier
            // employee's picture cannot arrive after the placeholder is set.
            Glide.clear(holder.list_image);
            holder.list_image.setImageResource(R.drawable.user_placeholder);
        }
        return convertView;
    }
}
