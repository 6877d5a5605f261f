package com.iflytek.inputmethod.setting.userdefine.skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import app.ScanSdCardHandler;
import app.ScanSdFilesReceiver;
import app.dst;

import com.iflytek.inputmethod.common.view.dialog.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The custom-skin page's "skin from a photo" step: asks the media scanner to scan the camera
 * folder (ScanSdFilesReceiver hears it start and finish and ScanSdCardHandler shows the scanning
 * dialog), opens the newest photo found for cropping, or the gallery when that is declined, and
 * saves the chosen picture as the keyboard background of the user-defined skin, for the skin page
 * that started it. With no photo an error dialog is shown and closing it ends the page. The
 * static helpers are what ScanSdCardHandler, ScanSdFilesReceiver and the dialog listeners call.
 */
public class UserDefineHelperActivity extends Activity {

    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_PHOTO = 3;
    private static final int MSG_OPEN_GALLERY = 2;
    private static final int MSG_HANDLE_PHOTO = 4;
    private static final long RETRY_DELAY_MS = 500;
    public static final String SKIN_BACKGROUND_FILE = "userdefine" + File.separator + "skin_bg.png";

    private ScanSdCardHandler scanHandler;
    private ScanSdFilesReceiver scanReceiver;
    private Dialog scanDialog;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        photoPath = cameraDir.getAbsolutePath();
        scanHandler = new ScanSdCardHandler(getMainLooper(), this);
        scanReceiver = new ScanSdFilesReceiver();
        scanReceiver.activity = this;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addDataScheme("file");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(scanReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(scanReceiver, filter);
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraDir)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            scanHandler.obtainMessage(MSG_HANDLE_PHOTO, requestCode, 0, data).sendToTarget();
        } else if (requestCode == REQUEST_PHOTO) {
            // The photo found was declined: let the user pick another one.
            scanHandler.obtainMessage(MSG_OPEN_GALLERY, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).sendToTarget();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        if (scanDialog != null) {
            scanDialog.dismiss();
        }
        super.onDestroy();
    }

    public static boolean isActivityFinished(UserDefineHelperActivity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static ScanSdCardHandler getScanHandler(UserDefineHelperActivity activity) {
        return activity.scanHandler;
    }

    public static Dialog getScanDialog(UserDefineHelperActivity activity) {
        return activity.scanDialog;
    }

    public static void setScanDialog(UserDefineHelperActivity activity, Dialog dialog) {
        activity.scanDialog = dialog;
    }

    public static ScanSdFilesReceiver getScanReceiver(UserDefineHelperActivity activity) {
        return activity.scanReceiver;
    }

    public static void setScanReceiver(UserDefineHelperActivity activity, ScanSdFilesReceiver receiver) {
        activity.scanReceiver = receiver;
    }

    public static String getPhotoPath(UserDefineHelperActivity activity) {
        return activity.photoPath;
    }

    /**
     * The scan is over: its dialog goes.
     */
    public static void finishScan(UserDefineHelperActivity activity) {
        if (activity.scanDialog != null && activity.scanDialog.isShowing()) {
            activity.scanDialog.dismiss();
        }
    }

    /**
     * The scanning dialog has gone. Its receiver still registered means the scan never finished:
     * the user cancelled it, so the page ends.
     */
    public static void onScanDialogClosed(UserDefineHelperActivity activity) {
        activity.scanDialog = null;
        if (activity.scanReceiver != null) {
            activity.unregisterReceiver(activity.scanReceiver);
            activity.scanReceiver = null;
            activity.finish();
        }
    }

    /**
     * The newest picture file (jpg, jpeg or png) in the folder, or null.
     */
    public static Uri findPhotoUri(String photoPath) {
        File[] files = photoPath == null ? null : new File(photoPath).listFiles();
        File newest = null;
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase();
                boolean picture = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                if (file.isFile() && picture && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest == null ? null : Uri.fromFile(newest);
    }

    /**
     * Opens the photo in a crop page; without one the photo is taken as it is.
     */
    public static void openPhoto(UserDefineHelperActivity activity, Uri uri, int requestCode, Bundle options) {
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.setDataAndType(uri, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("return-data", false);
        if (crop.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(crop, requestCode, options);
        } else {
            activity.scanHandler.obtainMessage(MSG_HANDLE_PHOTO, requestCode, 0, new Intent().setData(uri)).sendToTarget();
        }
    }

    public static void openGallery(UserDefineHelperActivity activity, Context context, String title, Uri uri) {
        Intent pick = new Intent(Intent.ACTION_PICK, uri);
        pick.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, title), REQUEST_GALLERY);
    }

    /**
     * Saves the picture the intent points at as the user-defined skin's background and ends the
     * page, handing the saved file back to the skin page that started it. A picture that can't be
     * read yet is tried again a little later; false reports that.
     */
    public static boolean handlePhotoIntent(UserDefineHelperActivity activity, Intent intent, int requestCode) {
        Bitmap bitmap = null;
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        File target = new File(activity.getFilesDir(), SKIN_BACKGROUND_FILE);
        target.getParentFile().mkdirs();
        boolean saved = false;
        if (bitmap != null) {
            try (OutputStream out = new FileOutputStream(target)) {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                saved = false;
            }
        }
        if (!saved) {
            activity.scanHandler.sendMessageDelayed(
                    activity.scanHandler.obtainMessage(MSG_HANDLE_PHOTO, requestCode, 0, intent), RETRY_DELAY_MS);
            return false;
        }
        activity.setResult(RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        activity.finish();
        return true;
    }

    public static void showErrorDialog(UserDefineHelperActivity activity, String message, int errorCode,
                                       DialogInterface.OnDismissListener dismissListener) {
        Dialog dialog = DialogUtils.createAlertDialog(activity, null, message + " (" + errorCode + ")", null,
                activity.getString(dst.button_text_confirm));
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
    }
}
