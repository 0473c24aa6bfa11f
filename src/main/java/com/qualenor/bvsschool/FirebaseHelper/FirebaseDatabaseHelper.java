/*
 * Wraps every Realtime Database path the app uses, plus one Storage folder, behind methods that
 * report through listener interfaces. Reads go through listOf, which turns each child of a
 * snapshot into a model and hands the list to the caller's callback by method reference; files
 * builds the shared Files path. Writes report through messageOf. addInformation is the only
 * chained call: file upload, then download URL, then database write, each step started only from
 * the previous one's completion.
 */
package com.qualenor.bvsschool.FirebaseHelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.qualenor.bvsschool.Models.AddInfoModel;
import com.qualenor.bvsschool.Models.FileModel;
import com.qualenor.bvsschool.Models.SubjectModel;
import com.qualenor.bvsschool.Models.TermModel;

import java.io.File;
import java.util.ArrayList;

/**
 * The app's reads and writes in the Firebase Realtime Database, and its uploads to Storage. Data
 * layout: Subjects/{level}/{key} holds a SubjectModel, Terms/{level}/{key} a TermModel,
 * Files/{level}/{subject}/{term}/{id} a FileModel and Information/{type}/{infoId} an AddInfoModel.
 * Listeners get the message "success", or the error's message.
 */
public class FirebaseDatabaseHelper {
    /**
     * Value of AddInfoModel.infoFile that means there is no attachment; addInformation compares it
     * with equals, so the text must match exactly.
     */
    private static final String NO_FILE = "No File Selected";
    private final Context context;
    private final DatabaseReference root;
    /**
     * Storage folder for information attachments; each one lands at info_files/{infoId}/{file
     * name}.
     */
    private final StorageReference infoFiles;

    public FirebaseDatabaseHelper(Context context) {
        this.context = context;
        // Initialised here so that the getInstance calls below have a default app to use.
        FirebaseApp.initializeApp(context);
        root = FirebaseDatabase.getInstance().getReference();
        infoFiles = FirebaseStorage.getInstance().getReference().child("info_files");
    }

    public interface OnFileUploadCompleteListener {
        void OnFileUploadCompleted(String message);
    }

    public interface OnUploadFileCompleteListener {
        void onUploadFileComplete(String url);
    }

    public interface OnAddInfoCompleteListener {
        void OnAddInfoCompleted(String message);
    }

    public interface OnNotificationUpdatedCompleteListener {
        void OnNotificationUpdatedCompleted(String message);
    }

    public interface OnAllFileDataCompleteListener {
        void OnAllFileDataCompleted(ArrayList<FileModel> fileList, String message);
    }

    public interface OnGetAllInfoCompleteListener {
        void OnGetAllInfoCompleted(ArrayList<AddInfoModel> infoModelArrayList, String message);
    }

    public interface OnAllSubjectsCompleteListener {
        void OnAllSubjectsCompleted(ArrayList<SubjectModel> list, String message);
    }

    public interface OnGetTermsListCompleteListener {
        void OnGetTermsListCompleted(ArrayList<TermModel> list, String message);
    }

    /**
     * Generic shape that each public list listener's method fits by method reference, so one
     * listOf serves subjects, terms, files and information.
     */
    private interface OnListLoaded<T> {
        void deliver(ArrayList<T> list, String message);
    }

    public void getSubjectList(String level, OnAllSubjectsCompleteListener listener) {
        // A single-value listener fires once and is then removed, so later changes are not
        // delivered.
        root.child("Subjects").child(level).addListenerForSingleValueEvent(
                listOf(SubjectModel.class, listener::OnAllSubjectsCompleted));
    }

    public void getTermsList(String level, OnGetTermsListCompleteListener listener) {
        root.child("Terms").child(level).addListenerForSingleValueEvent(
                listOf(TermModel.class, listener::OnGetTermsListCompleted));
    }

    /**
     * Delivers the files now and again after every change under level/subject/term.
     */
    public void getAllFiles(String level, String subject, String term, OnAllFileDataCompleteListener listener) {
        // This listener stays registered, the helper keeps no reference with which to remove it,
        // and every change redelivers the whole list rather than a difference.
        files(level, subject, term).addValueEventListener(
                listOf(FileModel.class, listener::OnAllFileDataCompleted));
    }

    /**
     * Delivers the entries of the type now and again after every change.
     */
    public void getAllInformations(String type, OnGetAllInfoCompleteListener listener) {
        root.child("Information").child(type).addValueEventListener(
                listOf(AddInfoModel.class, listener::OnGetAllInfoCompleted));
    }

    /**
     * Writes the record with url as its file: a YouTube link, an uploaded file's URL, or "null".
     */
    public void uploadDataWithoutFile(String url, String type, Uri file, FileModel model, String level,
                                      String subject, String term, OnFileUploadCompleteListener listener) {
        model.setFile(url);
        // The record is keyed by the model's id, so writing the same id again replaces the earlier
        // record.
        files(level, subject, term).child(model.getId()).setValue(model)
                .addOnCompleteListener(task -> listener.OnFileUploadCompleted(messageOf(task)));
    }

    public void editFileName(FileModel model, String des, String level, String subject, String name, String term) {
        // Only the title child is written. Description, type and file keep their values, and the
        // model contributes just its id.
        files(level, subject, term).child(model.getId()).child("title").setValue(name);
    }

    public void deleteFileById(String id, String level, String subject, String term) {
        // Nothing reports the result of the removal; a listener on this path sees the shorter
        // list.
        files(level, subject, term).child(id).removeValue();
    }

    /**
     * Opens the file with a viewer for the MIME type that its name's extension gives.
     */
    public void openFile(File file, Uri uri) {
        String name = file.getName();
        String mimeType;
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase()) {
            case "pdf":
                mimeType = "application/pdf";
                break;
            case "jpg":
                mimeType = "image/jpeg";
                break;
            case "mp4":
                mimeType = "video/mp4";
                break;
            default:
                mimeType = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Lets the chosen viewer read a content URI that it could not open by itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Uploads the picked file first, if any, so that the entry keeps its download URL.
     */
    public void addInformation(AddInfoModel model, Uri file, OnAddInfoCompleteListener listener) {
        DatabaseReference entry = root.child("Information").child(model.getInfoType()).child(model.getInfoId());
        // Without an attachment the model is written as it is and the upload steps are skipped.
        if (model.getInfoFile().equals(NO_FILE)) {
            entry.setValue(model).addOnCompleteListener(task -> listener.OnAddInfoCompleted(messageOf(task)));
            return;
        }
        // For infoId "42" and a URI ending in "docs/a.pdf" the object is info_files/42/a.pdf, so a
        // later file of the same name under the same entry replaces the old one.
        StorageReference stored = infoFiles.child(model.getInfoId()).child(file.getLastPathSegment());
        stored.putFile(file).addOnCompleteListener(upload -> {
            // Each failure reports its message and returns. The entry is therefore written only
            // after both the upload and the URL lookup succeed, and the listener is called once on
            // every path.
            if (!upload.isSuccessful()) {
                listener.OnAddInfoCompleted(messageOf(upload));
                return;
            }
            stored.getDownloadUrl().addOnCompleteListener(url -> {
                if (!url.isSuccessful()) {
                    listener.OnAddInfoCompleted(messageOf(url));
                    return;
                }
                // The entry keeps the download URL, not the local URI that the file was uploaded
                // from.
                model.setInfoFile(url.getResult().toString());
                entry.setValue(model).addOnCompleteListener(task -> listener.OnAddInfoCompleted(messageOf(task)));
            });
        });
    }

    public void updateNotification(AddInfoModel model, String infoType, OnNotificationUpdatedCompleteListener listener) {
        // setValue replaces the whole entry, under the infoType argument rather than the model's
        // own type.
        root.child("Information").child(infoType).child(model.getInfoId()).setValue(model)
                .addOnCompleteListener(task -> listener.OnNotificationUpdatedCompleted(messageOf(task)));
    }

    public void deleteInfoById(String infoType, AddInfoModel model) {
        root.child("Information").child(infoType).child(model.getInfoId()).removeValue();
    }

    private DatabaseReference files(String level, String subject, String term) {
        return root.child("Files").child(level).child(subject).child(term);
    }

    private static String messageOf(Task<?> task) {
        // A completed task reduces to the fixed "success" or to its exception's message.
        return task.isSuccessful() ? "success" : task.getException().getMessage();
    }

    private static <T> ValueEventListener listOf(Class<T> type, OnListLoaded<T> listener) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A new list is built for each snapshot, in the database's key order; each child
                // is mapped to the type through its matching properties.
                ArrayList<T> list = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    list.add(child.getValue(type));
                }
                listener.deliver(list, "success");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // A cancelled read delivers an empty list, so callers can tell failure from no
                // data only by the message.
                listener.deliver(new ArrayList<>(), error.getMessage());
            }
        };
    }
}
