/*
 * Displays a PDF in a PDFView from a URL passed as the "data" extra. The file name is the URL's
 * last path segment. If a file with that name already exists in the app's external files
 * subfolder, it is loaded directly; otherwise a DownloadManager job saves it there, and a
 * broadcast receiver checks the job's status by its id and loads the downloaded file's URI on
 * success. A hidden button can also open the system file picker, and the chosen PDF is loaded in
 * onActivityResult.
 */
package com.talviria.qadx.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.github.barteksc.pdfviewer.PDFView;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;

import java.io.File;

public class PdfActivity extends BaseActivity {
    PDFView pdfView;

    /**
     * Replaced in initViews by the "data" extra before any use.
     */
    String downUrl = "https://docs.example/obs-view/20210118/1610961687394923.pdf";

    /**
     * Subfolder name used both for the existing-file check and as the download destination, so a
     * file downloaded once is found directly on the next visit.
     */
    public static final String dirType = "qian";

    Button btn;
    /**
     * Id returned by enqueue; the receiver filters its query by it so it reads only this
     * download's row.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // If no row matches the id, moveToFirst is false and the broadcast is ignored.
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.d("download", "status<==>" + status);
                switch (status) {
                    case DownloadManager.STATUS_RUNNING:
                        showProgressDialog("正在下载中...");
                        Log.d("download", "正在下载");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // On success the file is loaded through the URI that DownloadManager gives
                        // for the finished download, not through the path computed in initViews.
                        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadId);
                        Log.d("download", "下载完成 " + downloadFileUri.toString());
                        hideProgressDialog();
                        pdfView.fromUri(downloadFileUri).load();
                        cursor.close();
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Log.d("download", "下载失败");
                        // A failed download only clears the progress dialog, so the viewer stays
                        // empty.
                        hideProgressDialog();
                        cursor.close();
                        break;
                }
            }
        }
    };

    @Override
    protected void initViews() {
        btn = findViewById(R.id.btn);
        pdfView = findViewById(R.id.pdfView);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 110);
            }
        });

        // Hidden right after its listener is set, so the picker flow runs only if this button is
        // made visible and clicked.
        btn.setVisibility(View.GONE);

        downUrl = getIntent().getStringExtra("data");

        // A missing or empty extra shows "路径为空" and stops, with nothing loaded and no receiver
        // registered.
        if (TextUtils.isEmpty(downUrl)) {
            showBindToast("路径为空");
            return;
        }

        // Keeps the text after the last separator, e.g. ".../dir/doc.pdf" gives "doc.pdf".
        final String fileName = downUrl.split(File.separator)[downUrl.split(File.separator).length - 1];
        String filePath = getExternalFilesDir(dirType).getPath() + File.separator + fileName;
        Log.v("zzw", "fileName " + fileName + " filePath " + filePath + " File.separator " + File.separator);
        Log.v("zzw1", filePath);

        File psfFile = new File(filePath);
        if (psfFile.exists()) {
            pdfView.fromFile(psfFile).load();
        } else {
            showProgressDialog("正在下载中...");
            //创建下载任务
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
            // Same folder and name as filePath above, so the existence check finds this file
            // later.
            request.setDestinationInExternalFilesDir(this, dirType, fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            //将下载任务加入下载队列，否则不会进行下载
            downloadId = downloadManager.enqueue(request);
            // Registered only when a download is enqueued, so the receiver is never active for a
            // file that already exists.
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a non-OK result and nothing is loaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 110 is the request code used by the picker button.
        if (110 == requestCode && data != null) {
            Uri path = data.getData();
            Log.v("zzw", path.getPath());
            pdfView.fromUri(path).load();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.pdf;
    }
}
