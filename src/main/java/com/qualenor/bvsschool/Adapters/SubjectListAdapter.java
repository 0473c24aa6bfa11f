/*
 * Lists subjects by name with the first letter as a badge. Tapping a subject saves it to
 * preferences and opens termFoldersActivity, passing the saved level and this subject as JSON
 * under the "SL" extra. The files list later reads the saved subject for its admin check and for
 * delete and rename.
 */
package com.qualenor.bvsschool.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qualenor.bvsschool.Activities.termFoldersActivity;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.SubjectLevelModel;
import com.qualenor.bvsschool.Models.SubjectModel;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

public class SubjectListAdapter extends RecyclerView.Adapter<SubjectListAdapter.Viewholder> {
    private static final String TAG = "TAG";
    private ArrayList<SubjectModel> arrayList;
    private Context context;
    PreferencesManager pref;

    public SubjectListAdapter(ArrayList<SubjectModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_item_subject, parent, false);
        // Shared by every holder and set here, so it exists before any bind or click reads it.
        pref = new PreferencesManager(context);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        SubjectModel model = arrayList.get(position);
        holder.tvCompleteName.setText(model.getName());
        // The badge is the first character of the name, so "Biology" shows "B".
        holder.tvSingleWord.setText(String.valueOf(model.getName().charAt(0)));
        // One intent is built per bind and captured by the listener. A second tap on the same row
        // puts "SL" again, overwriting the earlier value.
        Intent intent = new Intent(context, termFoldersActivity.class);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before the activity starts so that later screens can read this subject
                // from preferences. The level is not set here; it is read from what was saved
                // earlier.
                pref.saveSubject(model.getName());
                SubjectLevelModel slm = new SubjectLevelModel();
                slm.setLevel(pref.getLevel());
                slm.setSubject(model.getName());
                intent.putExtra("SL", new Gson().toJson(slm));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView tvCompleteName, tvSingleWord;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            this.tvCompleteName = itemView.findViewById(R.id.tvCompleteName);
            this.tvSingleWord = itemView.findViewById(R.id.tvSingleWord);
        }
    }
}
