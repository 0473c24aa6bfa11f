/*
 * Edits an existing information entry that arrives as JSON in the "AIM" extra; Gson turns it into
 * previousInfoModel, whose title and description prefill the form. On upload, a new model keeps
 * the original id, type and file, takes the edited title and description, and is stamped with
 * today's date. The update goes to FirebaseDatabaseHelper.updateNotification together with the
 * info type stored in preferences. OnNotificationUpdatedCompleted then closes the dialog and
 * either finishes or shows the returned message.
 */
package com.qualenor.bvsschool.Activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.AddInfoModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class EditNoticeActivity extends AppCompatActivity implements FirebaseDatabaseHelper.OnNotificationUpdatedCompleteListener {
    private EditText etTitle, etDesc;
    private Uri filePath = null;
    private TextView tvFileName;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private PreferencesManager preferencesManager;
    private Button btnUploadFile, btnSelectFile;
    private User currentUser;
    private static final String TAG = "TAG";
    ProgressDialog progressDialog;
    /**
     * Source of the fields the edit must keep: id, info type and file.
     */
    private AddInfoModel previousInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notice);
        try {
            // Gson returns null when the extra is missing; prefilling then fails inside
            // setPreviouslyReceivedData, where the exception is only logged.
            previousInfoModel = new Gson().fromJson(getIntent().getStringExtra("AIM"), AddInfoModel.class);
            setupProgressDialog();
            preferencesManager = new PreferencesManager(this);
            currentUser = preferencesManager.getCurrentUser();
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(this);
            etTitle = findViewById(R.id.etTitle);
            etDesc = findViewById(R.id.etDesc);
            tvFileName = findViewById(R.id.tvFileName);
            btnUploadFile = findViewById(R.id.btnUploadFile);
            btnSelectFile = findViewById(R.id.btnSelectFile);

            // Runs after the views are looked up; called earlier, etTitle and etDesc would still
            // be null.
            setPreviouslyReceivedData(previousInfoModel);

            btnUploadFile.setOnClickListener(view -> {
                String currentDateString = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));

                Uri file = Uri.fromFile(new File(String.valueOf(filePath)));

                AddInfoModel model = new AddInfoModel();
                // The original id, type and file are carried over unchanged, so only title,
                // description and date differ from the received entry.
                model.setInfoId(previousInfoModel.getInfoId());
                model.setInfoTitle(etTitle.getText().toString());
                model.setInfoDesc(etDesc.getText().toString());
                model.setInfoType(previousInfoModel.getInfoType());
                model.setInfoFile(previousInfoModel.getInfoFile());
                // The date is replaced with today's, in the same year-month-day format
                // AddInfoActivity uses.
                model.setInfoDate(currentDateString);
                if (isValid(model)) {
                    progressDialog.show();
                    // The info type comes from preferences, where GeneralInfoActivity saves the
                    // category of the list last opened, not from previousInfoModel.
                    firebaseDatabaseHelper.updateNotification(model, preferencesManager.getInfoType(), this);
                }

            });
            Log.e(TAG, "onCreate: AddInfoActivity");

        } catch (Exception ex) {
            Log.e(TAG, "onCreate: " + ex.toString());
        }


    }

    private void setPreviouslyReceivedData(AddInfoModel previousInfoModel) {
        try {
            etTitle.setText(previousInfoModel.getInfoTitle());
            etDesc.setText(previousInfoModel.getInfoDesc());
        } catch (Exception Ex) {
            Log.e(TAG, "setPreviouslyReceivedData: " + Ex.toString());
        }


    }

    /**
     * Same order as in AddInfoActivity: title first, so an empty title hides a missing description
     * until it is filled.
     */
    private boolean isValid(AddInfoModel model) {
        if (model.getInfoTitle().isEmpty()) {
            etTitle.setError("Must Fill Field");
            etTitle.requestFocus();
            return false;
        } else if (model.getInfoDesc().isEmpty()) {
            etDesc.setError("Must Fill Field");
            etDesc.requestFocus();
            return false;
        }
        return true;
    }

    private void pickFile() {
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(1000)
                .withFilter(Pattern.compile(".*\\.pdf$")) // Filtering files and directories by file name using regexp
                .withFilterDirectories(false) // Directories are not filtered
                .withHiddenFiles(false) // Hidden files and folders are not shown
                .start();
    }


    /**
     * Cannot be cancelled, so it blocks the form until the update callback dismisses it.
     */
    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Updating Notice");
        progressDialog.setMessage("Please Wait While We Setup Your Information");
        progressDialog.setCancelable(false);
    }

    @Override
    public void OnNotificationUpdatedCompleted(String message) {
        progressDialog.dismiss();
        try {
            // Only an exact "success" shows the confirmation and closes the screen; any other text
            // is shown unchanged and the form stays open.
            if (message.equals("success")) {
                Toast.makeText(EditNoticeActivity.this, "Notice Updated Successfully", Toast.LENGTH_SHORT).show();
                finish();

            } else {
                Toast.makeText(EditNoticeActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception Ex) {
            Log.e(TAG, "OnNotificationUpdatedCompleted: " + Ex.toString());
        }

    }

}
