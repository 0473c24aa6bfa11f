/*
 * Shows a list of file entries with an icon for each type, opens an entry when it is tapped, and
 * gives delete and rename controls to users allowed to manage the current subject. The level,
 * subject and term used for delete and rename come from PreferencesManager, where
 * SubjectListAdapter stores the subject and TermListAdapter the term before this list is reached.
 * The helpers and the current user are built in onCreateViewHolder and shared by all holders,
 * which works because RecyclerView creates a holder before binding it. MyAsyncTasks is a separate
 * background download of a URL into a folder on external storage.
 */
package com.qualenor.bvsschool.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.FileModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.ViewHolder> {
    private static final String TAG = "TAG";
    /**
     * The caller's own list, not a copy. Delete and rename empty it in place, so the caller sees
     * that change too.
     */
    private ArrayList<FileModel> arrayList;
    private Context context;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private PreferencesManager pref;
    /**
     * Read from preferences each time a holder is created. Its type decides whether the admin
     * tools row is shown.
     */
    private User currentUser;
    /**
     * One builder is reused by every rename click. Each show() creates a new dialog from the
     * title, view and buttons set just before it.
     */
    private AlertDialog.Builder alert;
    /**
     * Replaced with a fresh EditText on each rename click, so the OK handler reads the field of
     * the dialog opened last.
     */
    private EditText input;


    public FilesAdapter(ArrayList<FileModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_item_proposal, parent, false);
        // These helpers are rebuilt for every new holder and overwrite the shared fields. Click
        // listeners read the fields when they fire, so they use whichever instances were created
        // last.
        firebaseDatabaseHelper = new FirebaseDatabaseHelper(context);
        pref = new PreferencesManager(context);
        currentUser = pref.getCurrentUser();
        alert = new AlertDialog.Builder(context);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FileModel model = arrayList.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvDesc.setText(model.getDes());
        try {
            // A text entry hides the icon; every other type shows it again, since a recycled
            // holder may have hidden it for a text entry.
            holder.ivpdfReader.setVisibility(View.VISIBLE);
            // Types are matched exactly and case-sensitively. Anything other than text, jpg,
            // youtube or mp4 (for example "pdf" or "docx") gets the PDF icon. A null type throws
            // here; the exception is caught and logged, and the icon stays visible with whatever
            // drawable the recycled holder last had.
            if (model.getType().equals("text")) {
                holder.ivpdfReader.setVisibility(View.GONE);
                Log.e(TAG, "onBindViewHolder: Type of File" + model.getType());
            } else if (model.getType().equals("jpg")) {
                Log.e(TAG, "onBindViewHolder: Type of File" + model.getType());
                holder.ivpdfReader.setImageDrawable(context.getResources().getDrawable(R.drawable.image));
            } else if (model.getType().equals("youtube")) {
                Log.e(TAG, "onBindViewHolder: Type of File" + model.getType());
                holder.ivpdfReader.setImageDrawable(context.getResources().getDrawable(R.drawable.youtube));
            } else if (model.getType().equals("mp4")) {
                Log.e(TAG, "onBindViewHolder: Type of File" + model.getType());
                holder.ivpdfReader.setImageDrawable(context.getResources().getDrawable(R.drawable.vid));
            } else {
                holder.ivpdfReader.setImageDrawable(context.getResources().getDrawable(R.drawable.pdficon));
            }
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: " + e.toString());
        }

        //opening a file
        holder.itemView.setOnClickListener(view -> {
            try {
                // A tap on a text entry does nothing. A youtube entry's stored link goes out as an
                // ACTION_VIEW intent to whatever app handles it. Any other type turns the stored
                // string into both a File and a Uri and passes both to the helper's openFile.
                if (model.getType().equals("text")) {

                } else if (model.getType().equals("youtube")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getFile()));
                    context.startActivity(browserIntent);
                } else {
                    File file = new File(model.getFile());
                    firebaseDatabaseHelper.openFile(file, Uri.parse(model.getFile()));
                }
            } catch (Exception e) {
                Log.e(TAG, "onBindViewHolder: EXC: " + e.toString());
            }
        });

        // Students never see the tools and admins always do. Any other user type sees them only
        // when its own subject equals the subject saved in preferences, so a teacher whose subject
        // is "Maths" sees them in the Maths list but not in the Physics list.
        if (currentUser.getType().equals("Student")) {
            holder.llAdminTools.setVisibility(View.GONE);
        } else {
            if (currentUser.getType().equals("Admin")) {
                holder.llAdminTools.setVisibility(View.VISIBLE);
            } else {
                if (currentUser.getSubject().equals(pref.getSubject())) {
                    holder.llAdminTools.setVisibility(View.VISIBLE);
                } else {
                    holder.llAdminTools.setVisibility(View.GONE);
                }
            }
        }

        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The delete runs only after the user confirms; Cancel just closes the dialog.
                    SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                    pDialog.setTitleText("Are you sure...!")
                            .setContentText("You want to Delete File")
                            .setConfirmButton("Confirm", new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    // Deletion is keyed by the entry id together with the saved
                                    // level, subject and term. The whole local list is then
                                    // emptied and the view redrawn blank, rather than only this
                                    // row being removed, and this adapter does not refill it.
                                    firebaseDatabaseHelper.deleteFileById(model.getId(), pref.getLevel(), pref.getSubject(), pref.getTerm());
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
                } catch (Exception e) {
                    Log.e(TAG, "onClick: " + e.toString());
                }
            }
        });


        holder.llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.setTitle("Enter File Name");
                input = new EditText(context);
                alert.setView(input);
                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String text = input.getText().toString();
                        // The typed text is passed as the new name along with the entry and its
                        // current description, unchanged and even when empty. Afterwards the list
                        // is cleared and redrawn, the same as after a delete.
                        firebaseDatabaseHelper.editFileName(model, model.getDes(), pref.getLevel(), pref.getSubject(), text, pref.getTerm());
                        arrayList.clear();
                        notifyDataSetChanged();
                    }
                });
                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });
                alert.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Looks up the row's views once so that each bind only sets values on them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle, tvDesc;
        private ImageView ivpdfReader;
        private LinearLayout llDelete, llEdit, llAdminTools;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.llAdminTools = itemView.findViewById(R.id.llAdminTools);
            this.ivpdfReader = itemView.findViewById(R.id.ivpdfReader);
            this.llDelete = itemView.findViewById(R.id.llDelete);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.llEdit = itemView.findViewById(R.id.llEdit);
            this.tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }


    /**
     * Downloads the URL given as the first argument on a background thread into a "School App"
     * folder under external storage. doInBackground always returns null, so onPostExecute only
     * logs null.
     */
    class MyAsyncTasks extends AsyncTask<String, String, String> {
        File sdCardRoot;

        @Override
        protected String doInBackground(String... urls) {
            //create destination directory

            try {
                URL url = new URL(urls[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.setDoOutput(false);
                c.connect();
                sdCardRoot = new File(
                        Environment.getExternalStorageDirectory(),
                        "School App");


                // Creates the folder and any missing parent folders on the first download.
                if (!sdCardRoot.exists()) {
                    sdCardRoot.mkdirs();
                }

                Log.e(TAG, "" + sdCardRoot.getAbsolutePath());
                // The file name is everything after the last '/'. For example, a path ending in
                // /docs/notes.pdf gives "notes.pdf".
                String fileName = urls[0].substring(urls[0].lastIndexOf('/') + 1, urls[0].length());
                Log.e(TAG, "" + fileName);
                File imgFile = new File(sdCardRoot, fileName);
                if (!sdCardRoot.exists()) {
                    imgFile.createNewFile();
                }
                InputStream in = c.getInputStream();
                // The length the server reports, which HttpURLConnection gives as -1 when it is
                // not known.
                int totalSize = c.getContentLength();
                try (FileOutputStream fout = new FileOutputStream(imgFile)) {
                    int downloadedSize = 0;
                    int bufferLength = 0;
                    // Copies at most 2024 bytes per read. The loop ends when read returns -1 at
                    // end of stream.
                    byte[] buffer = new byte[2024];
                    while ((bufferLength = in.read(buffer)) > 0) {
                        fout.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        // Percent done, used only for logging. For example, 4048 of 8096 bytes
                        // gives 4048 * 100 / 8096 = 50.
                        int progress = (downloadedSize * 100 / totalSize);
                        Log.e(TAG, "downloadedSize:" + Math.abs(progress));
                    }
                    Log.e(TAG, "imgFile.getAbsolutePath():" + imgFile.getAbsolutePath());

                    Log.e(TAG, "check image path 2" + imgFile.getAbsolutePath());
                } finally {
                    // Runs whether or not the copy fails, and closes the response stream and
                    // connection. The file stream is closed by the try-with-resources.
                    in.close();
                    c.disconnect();
                }

            } catch (IOException e) {
                // An IOException from connecting, creating the file or copying is logged, and the
                // task still returns null.
                e.printStackTrace();
                Log.e("TAG", "" + e);
            }
            return null;
        }


        @Override
        protected void onPostExecute(String checkvalue) {
            super.onPostExecute(checkvalue);
            Log.e(TAG, "checkvalue checkvalue" + checkvalue);
        }
    }

}
