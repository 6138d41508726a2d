package mellero.monish.employeepictures.Presenter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an employee row's four text views and its image view; it looks up no views itself.
 */
public class EmpViewHolder {
    public TextView txt_empname;
    public TextView txt_emp_desg;
    public TextView txt_emp_dept;
    public TextView txt_empcode;
    ImageView list_image;

}
