/*
 * Lets a user publish a text note, a YouTube link, or a picked PDF, JPEG or MP4 file under the
 * level, subject and term read from preferences. A radio button sets selected and which inputs are
 * visible. Select File asks for storage permission where needed and opens a picker, whose result
 * comes back through onActivityResult into filePath. Upload builds a FileModel and checks it with
 * isValid. File types are first sent to Firebase Storage under all_files, and the download URL is
 * then handed to FirebaseDatabaseHelper. The helper reports back through OnFileUploadCompleted,
 * which hides the progress views and closes the screen on success.
 */
package com.qualenor.bvsschool.Activities;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.documentfile.provider.DocumentFile;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.FileModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.Notification.FileUploadNotification;
import com.qualenor.bvsschool.R;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.regex.Pattern;

public class AddFileActivity extends AppCompatActivity implements View.OnClickListener, FirebaseDatabaseHelper.OnFileUploadCompleteListener {
    private static final String TAG = "TAG";
    /**
     * Request code for the system content picker used for PDFs; the MaterialFilePicker flows use
     * the literal 1000 instead.
     */
    private static final int PICK_PDF = 123;
    FileUploadNotification fileUploadNotification;
    private TextView tvFileName;
    private LinearLayout llDes, llYouTube, llProgress;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private User currentUser;
    private PreferencesManager prefs;
    /**
     * URI of the picked file; null means nothing is picked yet. Every radio button resets it, so
     * switching type requires a new pick.
     */
    private Uri filePath = null;
    private Button btnSelectFile, btnUploadFile;
    private ProgressDialog progressDialog;
    private EditText etSubject, etDesc, etLink;
    private RadioButton rbText, rbImage, rbVideo, rbPdf, rbYouTube;
    /**
     * Content type set by the radio buttons: text, youtube, jpg, pdf or mp4. It is null until one
     * is tapped and must be set before Select File or Upload is used, because pickFile switches on
     * it and isValid calls equals on it.
     */
    private String selected = null;
    /**
     * Objects are stored here named by the model id plus selected as the extension, for example
     * the user id, the current milliseconds and .pdf.
     */
    private StorageReference folderFiles;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    int id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_file);
        // Exceptions during setup are logged and swallowed, so the screen still appears even if a
        // lookup fails.
        try {
            llProgress = findViewById(R.id.llProgress);
            arc_progress = findViewById(R.id.arc_progress);
            folderFiles = FirebaseStorage.getInstance().getReference().child("all_files");
            // Must run before the listener wiring below, because it assigns the buttons and radio
            // buttons those calls use.
            initViews();
            fileUploadNotification = new FileUploadNotification(AddFileActivity.this);
            setupProgressDialog();
            btnSelectFile.setOnClickListener(this);
            btnUploadFile.setOnClickListener(this);
            // A YouTube post needs only a link, so the description box and the file picker button
            // are hidden.
            rbYouTube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePath = null;
                    llDes.setVisibility(View.GONE);
                    llYouTube.setVisibility(View.VISIBLE);
                    selected = "youtube";
                    btnSelectFile.setVisibility(View.GONE);

                }
            });

            // A text post shows the description box and needs no file, so the picker button is
            // hidden.
            rbText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePath = null;
                    llDes.setVisibility(View.VISIBLE);
                    llYouTube.setVisibility(View.GONE);
                    selected = "text";
                    btnSelectFile.setVisibility(View.GONE);
                }
            });
            // File types hide the link and description inputs and show the picker button; the
            // selected value also becomes the storage file extension.
            rbImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePath = null;
                    selected = "jpg";
                    llYouTube.setVisibility(View.GONE);
                    llDes.setVisibility(View.GONE);
                    btnSelectFile.setVisibility(View.VISIBLE);
                }
            });
            rbPdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePath = null;
                    llYouTube.setVisibility(View.GONE);

                    llDes.setVisibility(View.GONE);
                    btnSelectFile.setVisibility(View.VISIBLE);
                    selected = "pdf";
                }
            });
            rbVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filePath = null;
                    llYouTube.setVisibility(View.GONE);
                    btnSelectFile.setVisibility(View.VISIBLE);
                    llDes.setVisibility(View.GONE);
                    selected = "mp4";
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.toString());
        }

    }

    /**
     * Creates the helpers, reads the signed-in user from preferences and binds the form views.
     * currentUser is later read in onClick to build the upload id.
     */
    private void initViews() {
        try {
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(this);
            prefs = new PreferencesManager(this);

            currentUser = prefs.getCurrentUser();
            btnUploadFile = findViewById(R.id.btnUploadFile);
            tvFileName = findViewById(R.id.tvFileName);
            pbLogIn = findViewById(R.id.pbLogIn);
            pbLogIn.setProgress(0);
            etSubject = findViewById(R.id.etSubject);
            etDesc = findViewById(R.id.etDesc);
            btnSelectFile = findViewById(R.id.btnSelectFile);
            rbText = findViewById(R.id.rbText);
            rbImage = findViewById(R.id.rbImage);
            rbPdf = findViewById(R.id.rbPdf);
            rbVideo = findViewById(R.id.rbVideo);
            llDes = findViewById(R.id.llDes);
            etLink = findViewById(R.id.etLink);
            llYouTube = findViewById(R.id.llYouTube);
            rbYouTube = findViewById(R.id.rbYouTube);
        } catch (Exception e) {
            Log.e(TAG, "initViews: " + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.btnSelectFile:
                    // Runtime permission checks exist from API 23 on; older versions open the
                    // picker without a request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            // Request code 2 is matched in onRequestPermissionsResult, which opens
                            // the picker when the permission is granted.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        } else {
                            pickFile();
                        }
                    } else {
                        pickFile();
                    }
                    break;

                case R.id.btnUploadFile:
                    Log.e(TAG, "onClick: Upload");

                    // The model is filled before validation so that isValid can read its title.
                    // The id joins the user id and the current time in milliseconds.
                    FileModel fileModel = new FileModel();
                    // For text and YouTube posts filePath is null, and String.valueOf turns it
                    // into the text null before it is wrapped as a file URI.
                    Uri file = Uri.fromFile(new File(String.valueOf(filePath)));
                    fileModel.setTitle(etSubject.getText().toString());
                    fileModel.setLevel(prefs.getLevel());
                    fileModel.setType(selected);
                    fileModel.setDes(etDesc.getText().toString());
                    fileModel.setId(currentUser.getUid() + System.currentTimeMillis());
                    if (isValid(fileModel)) {
                        FileUploadNotification.updateNotification("20", "test", "test again");

                        // A text post passes the literal string null in the URL slot, and a
                        // YouTube post passes the typed link; neither path touches Storage.
                        if (selected.equals("text")) {
                            firebaseDatabaseHelper.uploadDataWithoutFile("null", selected, file, fileModel, prefs.getLevel(), prefs.getSubject(), prefs.getTerm(), AddFileActivity.this);

                        } else if (selected.equals("youtube")) {
                            firebaseDatabaseHelper.uploadDataWithoutFile(etLink.getText().toString(), selected, file, fileModel, prefs.getLevel(), prefs.getSubject(), prefs.getTerm(), AddFileActivity.this);

                        } else {
                            // Shows the arc and bar that onProgress updates; OnFileUploadCompleted
                            // hides them again.
                            llProgress.setVisibility(View.VISIBLE);
                            if (selected.equals("pdf")) {
                                // A PDF uploads filePath directly, which is the content URI
                                // returned by the system picker.
                                uploadFile(filePath, folderFiles.child(fileModel.getId() + "." + selected), new FirebaseDatabaseHelper.OnUploadFileCompleteListener() {
                                    @Override
                                    public void onUploadFileComplete(String url) {
                                        // The download URL is stored on the model and also passed
                                        // as the first argument to the database helper.
                                        fileModel.setFile(url);

                                        firebaseDatabaseHelper.uploadDataWithoutFile(url, selected, file, fileModel, prefs.getLevel(), prefs.getSubject(), prefs.getTerm(), AddFileActivity.this);
                                    }
                                });
                            } else {
                                // JPEG and MP4 upload the file URI built from the path string
                                // returned by MaterialFilePicker.
                                uploadFile(file, folderFiles.child(fileModel.getId() + "." + selected), new FirebaseDatabaseHelper.OnUploadFileCompleteListener() {
                                    @Override
                                    public void onUploadFileComplete(String url) {
                                        fileModel.setFile(url);

                                        firebaseDatabaseHelper.uploadDataWithoutFile(url, selected, file, fileModel, prefs.getLevel(), prefs.getSubject(), prefs.getTerm(), AddFileActivity.this);
                                    }
                                });
                            }
                        }

                    }


                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "onClick: " + e.toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request code 2 opens the picker; a denial or any other code shows the toast.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickFile();
        } else {
            Toast.makeText(this, "No Permissions Granted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Configures a non-cancelable dialog for uploads, which OnFileUploadCompleted dismisses.
     */
    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Uploading Your File");
        progressDialog.setMessage("Please Wait While We Setup Your Information");
        progressDialog.setCancelable(false);
    }

    @Override
    public void OnFileUploadCompleted(String success) {
        progressDialog.dismiss();
        llProgress.setVisibility(View.GONE);

        try {
            if (success.equals("success")) {
                Toast.makeText(this, "File Uploaded Successfully", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "Error:" + success, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(TAG, "OnFileUploadCompleted: " + e.toString());
        }
    }


    /**
     * Puts the content at uri into path, then fetches that object's download URL and hands it to
     * listener. If the upload or the URL lookup fails, the listener is not called.
     */
    private void uploadFile(Uri uri, StorageReference path, FirebaseDatabaseHelper.OnUploadFileCompleteListener listener) {
        path.putFile(uri)
                .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                        if (task.isSuccessful()) {
                            path.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                                @Override
                                public void onSuccess(Uri uri) {
                                    listener.onUploadFileComplete(uri.toString());
                                }
                            });
                        }
                    }
                })
                .addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
                        // Percentage of bytes sent: 512 of 2048 bytes gives 25.0, which is
                        // truncated to 25. If both counts are 0, the quotient is NaN, which the
                        // int cast turns into 0.
                        double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                        int percentage = (int) progress;
                        Log.e(TAG, "onProgress: " + percentage + "% Uploading...");
                        // Both progress views are updated here; the try keeps an exception from
                        // escaping the storage callback.
                        try {
                            arc_progress.setProgress(percentage);
                            pbLogIn.setProgress(percentage);

                        } catch (Exception e) {
                            Log.e(TAG, "onProgress: " + e.toString());

                        }

                    }
                });
    }

    private boolean isValid(FileModel fileModel) {
        // Returns true when the input is complete. File types need a picked
        // file, YouTube needs a non-empty link, and every type needs a title. selected must
        // already be set, or equals throws and onClick's catch only logs it.
        if (selected.equals("pdf") || selected.equals("mp4") || selected.equals("jpg")) {

            if (filePath == null) {
                btnSelectFile.setError("Must Fill Field");
                Toast.makeText(this, "Please Select File", Toast.LENGTH_SHORT).show();
                btnSelectFile.requestFocus();
                return false;
            }

        } else if (selected.equals("youtube")) {
            if (etLink.getText().toString().isEmpty()) {
                etLink.setError("PLease Add Link");
                etLink.requestFocus();
                return false;
            }
        }
        // Text posts reach this check with no earlier test, so for them only the title is
        // required.
        if (fileModel.getTitle().isEmpty()) {
            etSubject.setError("Must Fill Field");
            etSubject.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Handles two result paths. Request code 1000 from MaterialFilePicker returns a file path in a
     * string extra, and PICK_PDF returns a content URI in data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {

            // The extra is a plain path that onClick later turns into a file URI. For example,
            // /sdcard/a.jpg yields the name a.jpg for the label.
            filePath = Uri.parse(data.getStringExtra("result_file_path"));
            String file = new File(String.valueOf(filePath)).getName();
            Log.e(TAG, "onActivityResult:        gbn " + file);

            Toast.makeText(this, "FILE" + file, Toast.LENGTH_SHORT).show();
            tvFileName.setText("File Selected: " + file);
            Log.e(TAG, "onActivityResult: " + filePath);

        }
        // When data is null, the toast is shown and filePath keeps its previous value.
        if (requestCode == PICK_PDF && resultCode == RESULT_OK) {
            if (data == null) {
                Toast.makeText(this, "something went wrong Retry", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Opening the stream makes an unreadable URI throw here, so the catch reports it
                // in a toast before filePath changes.
                getContentResolver().openInputStream(data.getData());
                Uri uri = data.getData();

                // DocumentFile supplies the display name for the label; the File built from the
                // URI string is only used for the log line.
                DocumentFile fromSingleUri = DocumentFile.fromSingleUri(this, data.getData());
                String fileName = fromSingleUri.getName();
                File file = new File(String.valueOf(uri));
                filePath = fromSingleUri.getUri();
                Log.e(TAG, "onActivityResult: path" + file.getPath());

                tvFileName.setText("File Selected: " + fileName);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Error:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the picker for the current type: the system content picker for PDFs, and
     * MaterialFilePicker with a name filter for JPEG and MP4. The text and youtube values open
     * nothing.
     */
    private void pickFile() {
        switch (selected) {
            case "pdf":

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                startActivityForResult(intent, PICK_PDF);
                break;
            case "jpg":
                new MaterialFilePicker()
                        .withActivity(this)
                        .withRequestCode(1000)
                        .withFilter(Pattern.compile(".*\\.(jpg|jpeg)$")) // Filter files by name using regexp
                        .withFilterDirectories(false) // Don't filter directories
                        .withHiddenFiles(false) // Don't show hidden files and folders
                        .start();
                break;

            case "mp4":
                new MaterialFilePicker()
                        .withActivity(this)
                        .withRequestCode(1000)
                        .withFilter(Pattern.compile(".*\\.mp4$")) // Filter files by name using regexp
                        .withFilterDirectories(false) // Don't filter directories
                        .withHiddenFiles(false) // Don't show hidden files and folders
                        .start();
                break;
        }

    }


    /**
     * Linear progress bar that mirrors the upload percentage; initViews resets it to 0.
     */
    private ProgressBar pbLogIn;
    /**
     * Arc view bound in onCreate and updated alongside pbLogIn during uploads.
     */
    ArcProgress arc_progress;

}
