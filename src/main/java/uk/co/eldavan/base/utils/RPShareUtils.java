package uk.co.eldavan.base.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import uk.co.eldavan.base.R;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.controller.adapter.share.ShareIntentListAdapter;
import uk.co.eldavan.base.databinding.BottomSheetShareDialogBinding;
import uk.co.eldavan.base.manager.analytics.RPAnalyticsManager;
import uk.co.eldavan.base.model.Services;

/**
 * Shares a station or show: a bottom sheet lists the apps that take a plain-text send, and the
 * chosen app gets the text with an image (the generated one, else the given drawable), when it takes
 * one, through the app's FileProvider. The share is counted in analytics under the chosen app's package.
 */
public class RPShareUtils {

    private static final String SHARE_IMAGE_DIR = "share";

    public static void share(final Activity activity, final String text, final String imagePath,
                             final int drawableRes, final Services.Service service) {
        if (activity == null || activity.isFinishing() || text == null) {
            return;
        }
        final RPMainApplication rpApp = (RPMainApplication) activity.getApplication();
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        final BottomSheetShareDialogBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.bottom_sheet_share_dialog, null, false);
        final View sheet = binding.getRoot();
        ((TextView) sheet.findViewById(R.id.title)).setText(R.string.share_with);
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new ShareIntentListAdapter(rpApp, getShareApps(activity), packageName -> {
            dialog.dismiss();
            if (activity.isFinishing()) {
                return;
            }
            try {
                activity.startActivity(buildShareIntent(activity, packageName, text, imagePath, drawableRes));
                RPAnalyticsManager.getInstance(rpApp).share(service, packageName);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }));
        dialog.setContentView(sheet);
        dialog.show();
    }

    /**
     * The apps with an activity for a plain-text ACTION_SEND, each once, in the order found.
     */
    static List<ApplicationInfo> getShareApps(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        LinkedHashMap<String, ApplicationInfo> apps = new LinkedHashMap<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(send, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (info.activityInfo != null && info.activityInfo.applicationInfo != null) {
                apps.put(info.activityInfo.packageName, info.activityInfo.applicationInfo);
            }
        }
        return new ArrayList<>(apps.values());
    }

    static Intent buildShareIntent(Activity activity, String packageName, String text, String imagePath, int drawableRes) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        Uri image = getImageUri(activity, imagePath, drawableRes);
        Intent imageSend = new Intent(Intent.ACTION_SEND).setType("image/png").setPackage(packageName);
        if (image != null && activity.getPackageManager().resolveActivity(imageSend, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    // A content URI for the image file, or for the drawable written to the cache when there is no
    // file; null when neither can be had.
    private static Uri getImageUri(Activity activity, String imagePath, int drawableRes) {
        File file = imagePath == null ? null : new File(imagePath);
        if (file == null || !file.isFile()) {
            file = writeDrawable(activity, drawableRes);
        }
        if (file == null) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static File writeDrawable(Activity activity, int drawableRes) {
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(activity, drawableRes);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        File dir = new File(activity.getCacheDir(), SHARE_IMAGE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share_" + drawableRes + ".png");
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
