/*
 * Array-backed adapter that shows each SubjectModel as its name followed by its level in brackets,
 * using one row layout. Both the closed view and the drop-down list go through createItemView.
 * That method reuses convertView when one is given and otherwise inflates single_row_course.
 */
package com.qualenor.bvsschool.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualenor.bvsschool.Models.SubjectModel;
import com.qualenor.bvsschool.R;

public class CourseAdapter extends ArrayAdapter<SubjectModel> {

    private final String TAG = "TAG";
    private Context context;

    public CourseAdapter(Context context, SubjectModel[] courseModels) {
        // Resource id 0 is passed because rows are inflated in createItemView, not by
        // ArrayAdapter's default layout.
        super(context, 0, courseModels);
        try {
            this.context = context;
        } catch (Exception e) {
            Log.e(TAG, "CourseAdapter: Constructor" + e.toString());
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // If building the row throws, the error is logged and null is returned instead.
        View view = null;
        try {
            view = createItemView(position, convertView, parent);
        } catch (Exception e) {
            Log.e(TAG, "getDropDownView: EXP : " + e.toString());
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    private View createItemView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.single_row_course, parent, false);
        }
        SubjectModel courseModel = getItem(position);
        try {
            TextView tvName = v.findViewById(R.id.tvCourseName);
            // For name "Math" and level "5" the row reads "Math(5)", with no space before the
            // bracket; a failure here is logged and the row keeps its old text.
            tvName.setText(courseModel.getName() + "(" + courseModel.getLevel() + ")");
        } catch (Exception e) {
            Log.e(TAG, "createItemView: Set Text" + e.toString());
        }
        return v;
    }
}
