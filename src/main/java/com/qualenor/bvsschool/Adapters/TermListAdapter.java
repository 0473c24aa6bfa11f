/*
 * Lists terms by name. Tapping a term stores it in preferences and opens FilesActivity with no
 * extras, so the next screens get the term, like the subject and level, only from preferences.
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

import com.qualenor.bvsschool.Activities.FilesActivity;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.TermModel;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

public class TermListAdapter extends RecyclerView.Adapter<TermListAdapter.Viewholder> {
    private ArrayList<TermModel> arrayList;
    private Context context;
    private PreferencesManager pref;

    public TermListAdapter(ArrayList<TermModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_item_term, parent, false);
        // Shared by every holder; created here so that it exists before any click uses it.
        pref = new PreferencesManager(context);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        TermModel model = arrayList.get(position);
        holder.tvTitle.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Saving data
                pref.saveTerm(model.getName());

                // Has to come after saveTerm, because FilesActivity receives nothing in the
                // intent, and FilesAdapter reads the term from preferences for delete and rename.
                Intent files = new Intent(context, FilesActivity.class);
                context.startActivity(files);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class Viewholder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public Viewholder(@NonNull View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
