/*
 * Binds notice entries to rows that show a numbered title, description and date, an attachment
 * button and edit and delete tools for admins only. The current user and the Firebase helper are
 * loaded when view holders are created, and each bind reads them. Open hands the attachment string
 * to FirebaseDatabaseHelper.openFile. Delete asks for confirmation, removes the entry through the
 * helper under the info type saved in preferences, and then empties the list. Edit asks for
 * confirmation and starts EditNoticeActivity with the entry as JSON in the "AIM" extra.
 */
package com.qualenor.bvsschool.Adapters;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.qualenor.bvsschool.Activities.EditNoticeActivity;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.AddInfoModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.io.File;
import java.util.ArrayList;

public class AllInfoAdapter extends RecyclerView.Adapter<AllInfoAdapter.ViewHolder> {
    /**
     * Same list the caller passed in, not a copy; getItemCount reads it and the delete handler
     * clears it directly.
     */
    private ArrayList<AddInfoModel> arrayList;
    private Context context;
    /**
     * Set in onCreateViewHolder, not the constructor; RecyclerView creates a holder before binding
     * one, so this is set before onBindViewHolder reads it.
     */
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private User currentUser;
    PreferencesManager pref;
    public static final String TAG = "TAG";

    public AllInfoAdapter(ArrayList<AddInfoModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public AllInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.signle_item_info, parent, false);
        // Runs for each new holder, replacing the helper and re-reading the current user from
        // preferences every time.
        firebaseDatabaseHelper = new FirebaseDatabaseHelper(context);
        pref = new PreferencesManager(context);
        currentUser = pref.getCurrentUser();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AllInfoAdapter.ViewHolder holder, int position) {
        AddInfoModel aim = arrayList.get(position);
        // Numbering is one-based from the adapter position: position 0 shows "1. " before the
        // title.
        holder.tvTitle.setText((position + 1) + ". " + aim.getInfoTitle());
        holder.tvDes.setText(aim.getInfoDesc());
        holder.tvDate.setText(aim.getInfoDate());
        // The literal "No File Selected" marks an entry without an attachment, and any other value
        // is treated as a file reference; getInfoFile must not be null or equals throws.
        if (aim.getInfoFile().equals("No File Selected")) {
            holder.llOpenFile.setVisibility(View.GONE);
        } else {
            holder.llOpenFile.setVisibility(View.VISIBLE);
        }
        // Only a type exactly equal to "Admin" sees the edit and delete tools; the match is
        // case-sensitive and the type must be non-null.
        if (currentUser.getType().equals("Admin")) {
            holder.llAdminTools.setVisibility(View.VISIBLE);
        } else {
            holder.llAdminTools.setVisibility(View.GONE);
        }
        holder.llOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time even though the button is hidden in this case.
                if (aim.getInfoFile().equals("No File Selected")) {
                    Toast.makeText(context, "No Attachment Found", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // The same string is passed both as a File path and as a parsed Uri; any
                        // exception from opening it is only logged.
                        firebaseDatabaseHelper.openFile(new File(aim.getInfoFile()),
                                Uri.parse(aim.getInfoFile()));
                    } catch (Exception e) {
                        Log.e(TAG, "onBindViewHolder: " + e.toString());
                    }

                }
            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure...!")
                        .setContentText("You want to Delete Notice")
                        .setConfirmButton("Confirm", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // The delete is keyed by the info type saved in preferences
                                // together with the entry itself.
                                firebaseDatabaseHelper.deleteInfoById(pref.getInfoType(), aim);
                                // This clears the whole list shared with the caller, not just this
                                // row, so after a delete the view shows no rows until arrayList is
                                // filled again.
                                arrayList.clear();
                                notifyDataSetChanged();
                            }
                        })
                        .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure...!")
                        .setContentText("You want to Edit Notice")
                        .setConfirmButton("Confirm", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                Intent intent = new Intent(context, EditNoticeActivity.class);
                                // The whole entry goes through Gson into the "AIM" extra so the
                                // edit screen can rebuild it.
                                intent.putExtra("AIM", new Gson().toJson(aim));
                                context.startActivity(intent);

                            }
                        })
                        .setCancelButton("Cancel", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });
    }

    private void downloadFile(String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("My File");
        request.setDescription("Downloading");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "School_App");
        downloadManager.enqueue(request);


    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so clearing it elsewhere shows zero rows after the next notify.
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated row so that binding reuses them instead of
     * searching again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llOpenFile, llAdminTools, llEdit, llDelete;
        private TextView tvTitle, tvDes, tvDate;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llOpenFile = itemView.findViewById(R.id.llOpenFile);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDes = itemView.findViewById(R.id.tvDes);
            tvDate = itemView.findViewById(R.id.tvDate);
            llAdminTools = itemView.findViewById(R.id.llAdminTools);
            llDelete = itemView.findViewById(R.id.llDelete);
            llEdit = itemView.findViewById(R.id.llEdit);
        }
    }
}
