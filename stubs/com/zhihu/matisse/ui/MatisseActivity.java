// Stand-in for Matisse (com.zhihu.android:matisse, not served by the registry):
// picks images with the system picker, copies each into the app's cache and returns, like the
// picker it stands for, "extra_result_selection" (the Uris) and "extra_result_selection_path"
// (the copied files' paths). Cancelling returns RESULT_CANCELED.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MatisseActivity extends FragmentActivity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (RuntimeException e) {
                Log.w("Matisse", "no picker available", e);
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        File dir = new File(getCacheDir(), "matisse");
        dir.mkdirs();
        for (int i = 0; i < picked.size(); i++) {
            Uri uri = picked.get(i);
            File out = new File(dir, System.currentTimeMillis() + "_" + i);
            if (copy(uri, out)) {
                uris.add(uri);
                paths.add(out.getAbsolutePath());
            }
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra("extra_result_selection", uris);
        result.putStringArrayListExtra("extra_result_selection_path", paths);
        result.putExtra("extra_result_original_enable", false);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private boolean copy(Uri uri, File out) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.w("Matisse", "could not copy " + uri, e);
            return false;
        }
    }
}
