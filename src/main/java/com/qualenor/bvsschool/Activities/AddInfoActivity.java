/*
 * Collects a title, a description and an optional PDF choice for a new information entry, then
 * hands them to FirebaseDatabaseHelper.addInformation and waits for its callback. The category
 * arrives from the starting screen as the "KEY" extra and is copied into every model built here.
 * Choosing a file passes through the storage permission request, then the picker. The picker's
 * result comes back in onActivityResult and fills filePath and the file-name label. Pressing
 * upload reads those fields and validates them, then shows a non-cancelable progress dialog until
 * OnAddInfoCompleted dismisses it and either closes the screen or shows the error.
 */
package com.qualenor.bvsschool.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.AddInfoModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

public class AddInfoActivity extends AppCompatActivity implements FirebaseDatabaseHelper.OnAddInfoCompleteListener {
    private EditText etTitle, etDesc;
    /**
     * Category from the "KEY" extra, written unchanged into each model's info type.
     */
    private String key;
    /**
     * Stays null until the picker returns a path in onActivityResult.
     */
    private Uri filePath = null;
    private TextView tvFileName;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private PreferencesManager preferencesManager;
    private Button btnUploadFile, btnSelectFile;
    private User currentUser;
    private static final String TAG = "TAG";
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_info);
        // Any exception during setup is only logged, so the activity stays open with whatever
        // listeners were attached before the failure.
        try {
            key = getIntent().getStringExtra("KEY");
            // Built before the listeners are attached so the upload click always has a dialog to
            // show.
            setupProgressDialog();
            preferencesManager = new PreferencesManager(this);
            currentUser = preferencesManager.getCurrentUser();
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(this);
            etTitle = findViewById(R.id.etTitle);
            etDesc = findViewById(R.id.etDesc);
            tvFileName = findViewById(R.id.tvFileName);
            btnUploadFile = findViewById(R.id.btnUploadFile);
            btnSelectFile = findViewById(R.id.btnSelectFile);
            btnUploadFile.setOnClickListener(view -> {
                // The format gives a four-digit year, then a two-digit month and day, joined by
                // hyphens.
                String currentDateString = String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));

                Uri file = Uri.fromFile(new File(String.valueOf(filePath)));

                AddInfoModel model = new AddInfoModel();
                // This is string concatenation, not addition: a time of 1234 and uid "u1" give the
                // id "1234u1", so two entries from one user differ by their millisecond stamps.
                model.setInfoId(System.currentTimeMillis() + currentUser.getUid());
                model.setInfoTitle(etTitle.getText().toString());
                model.setInfoDesc(etDesc.getText().toString());
                model.setInfoType(key);
                // Stores whatever the label shows; after a pick that is the "File Selected: "
                // prefix followed by the file name, not the bare name.
                model.setInfoFile(tvFileName.getText().toString());
                model.setInfoDate(currentDateString);
                if (isValid(model)) {
                    progressDialog.show();
                    // This activity is passed as the completion listener, so the outcome comes
                    // back through OnAddInfoCompleted, which also closes the dialog shown above.
                    firebaseDatabaseHelper.addInformation(model, file, this);
                }

            });
            btnSelectFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Runtime permission checks run from API 23 on; older versions go straight to
                    // the picker.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            String[] permissionRequest = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // Request code 2 is the value onRequestPermissionsResult checks before
                            // opening the picker.
                            requestPermissions(permissionRequest, 2);
                        } else {
                            pickFile();
                        }
                    } else {
                        pickFile();
                    }
                }
            });
            Log.e(TAG, "onCreate: AddInfoActivity" + key);

        } catch (Exception ex) {
            Log.e(TAG, "onCreate: " + ex.toString());
        }


    }

    /**
     * Checks the title before the description, so only the first empty field gets the error and
     * focus; text made only of spaces is not empty and passes.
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

    /**
     * Request code 1000 must match the check in onActivityResult, or the chosen path is never
     * read. The pattern is case-sensitive, so "notes.pdf" is listed and "NOTES.PDF" is not.
     */
    private void pickFile() {
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(1000)
                .withFilter(Pattern.compile(".*\\.pdf$")) // Filtering files and directories by file name using regexp
                .withFilterDirectories(false) // Directories are not filtered
                .withHiddenFiles(false) // Hidden files and folders are not shown
                .start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens for request code 2 once the permission is granted; otherwise the toast
        // shows.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickFile();
        } else {
            Toast.makeText(AddInfoActivity.this, "No Permissions Granted", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, or a cancelled pick, leave filePath and the label as they
        // were.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            filePath = Uri.parse(data.getStringExtra("result_file_path"));
            // getName keeps only the last path segment: "/sdcard/Docs/a.pdf" gives "a.pdf".
            String fileName = new File(String.valueOf(filePath)).getName();
            Log.e(TAG, "onActivityResult:        gbn " + fileName);
            Toast.makeText(AddInfoActivity.this, "FILE" + fileName, Toast.LENGTH_SHORT).show();
            tvFileName.setText("File Selected: " + fileName);
            Log.e(TAG, "onActivityResult: " + filePath);
        }
    }

    /**
     * Not cancelable, so the dialog stays up until OnAddInfoCompleted dismisses it.
     */
    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Adding Notice");
        progressDialog.setMessage("Please Wait While We Setup Your Information");
        progressDialog.setCancelable(false);
    }

    @Override
    public void OnAddInfoCompleted(String message) {
        // Dismissed before the outcome check so the dialog closes on failure too.
        progressDialog.dismiss();
        try {
            // Only the exact text "success" finishes the activity; any other message keeps the
            // form filled for another try.
            if (message.equals("success")) {
                finish();
            } else {
                Toast.makeText(AddInfoActivity.this, "Error:" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception Ex) {
            Log.e(TAG, "OnAddInfoCompleted: " + Ex.toString());
        }

    }

}
