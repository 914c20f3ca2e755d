/*
 * Shows a document in a TbsReaderView. onCreate takes the URL from the "data" intent extra and
 * uses its last path segment as the file name. If a file with that name already exists in the
 * app's external "ppt" directory, it is opened at once. Otherwise DownloadManager downloads it to
 * that same path and a completion receiver is registered. When the download succeeds, the receiver
 * rebuilds the same path and calls displayFile. mBoolean records that the receiver was registered,
 * so onDestroy unregisters it only in that case.
 */
package com.talviria.qadx.webview;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tencent.smtt.sdk.TbsReaderView;
import com.talviria.qadx.R;
import com.talviria.qadx.base.BaseActivity;
import com.talviria.qadx.model.FileModel;

import java.io.File;

public class X5WebViewActivity extends BaseActivity implements TbsReaderView.ReaderCallback {


    /**
     * onCreate overwrites this default with the intent extra, so the default is never used for a
     * download.
     */
    String downUrl = "https://files.example/obs-view/docs/file/新建 PPTX 演示文稿.pptx";
    private RelativeLayout mRelativeLayout;
    private TbsReaderView mTbsReaderView;
    /**
     * Scratch directory handed to the reader as "tempPath".
     */
    private String tbsReaderTemp;
    public static final String dirType = "ppt";
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver uses it to query only this download's row.
     */
    private long downloadId;
    /**
     * True only when the download receiver was registered.
     */
    private boolean mBoolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tbsReaderTemp  = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + "TbsReaderTemp";
        mRelativeLayout = findViewById(R.id.X5TbsView);
        downUrl = getIntent().getStringExtra("data");
        // A missing or empty extra leaves the layout empty, with no download and no reader.
        if (TextUtils.isEmpty(downUrl)) {
            return;
        }
        String fileName = downUrl.split(File.separator)[downUrl.split(File.separator).length - 1];
        // Must match the destination given to setDestinationInExternalFilesDir below, because both
        // this existence check and the receiver look for the file here.
        String filePath = getExternalFilesDir("ppt").getPath() + File.separator + fileName;
        Log.v("zzw", "fileName " + fileName + " filePath " + filePath + " File.separator " + File.separator);
        Log.v("zzw1", filePath);
        File file = new File(filePath);
        // An existing local copy is reused, so the URL is downloaded only once per file name.
        if (file.exists()) {
            FileModel fileModel = new FileModel();
            fileModel.setPath(file.getPath());
            displayFile(fileModel);
        } else {
            mBoolean = true;
            showProgressDialog("正在下载中...");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
            request.setDestinationInExternalFilesDir(this, "ppt", fileName);
            //通知栏出现文件动态下载状态，下载完毕之后自动消失
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            downloadManager = (DownloadManager)getSystemService(DOWNLOAD_SERVICE);
            downloadId = downloadManager.enqueue(request);
            // ACTION_DOWNLOAD_COMPLETE is sent for any finished download; the receiver narrows it
            // to downloadId.
            registerReceiver(receiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        }

    }

    public void displayFile(FileModel fileModel) {
        // Each call creates a new reader view and adds it to the layout.
        mTbsReaderView = new TbsReaderView(this, this);
        File bsReaderTempFile = new File(tbsReaderTemp);
        Log.i("print", "bsReaderTempFile: " + bsReaderTempFile.getAbsolutePath());
        // A failed mkdirs is only logged, and the file is still handed to the reader.
        if (!bsReaderTempFile.exists()) {
            Log.d("print", "文件不存在准备创建/TbsReaderTemp！！");
            boolean mkdir = bsReaderTempFile.mkdirs();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
            Toast.makeText(this, "文件不存在！", Toast.LENGTH_SHORT).show();
        }
        // -1 is MATCH_PARENT, so the reader fills the container.
        mRelativeLayout.addView(mTbsReaderView, new RelativeLayout.LayoutParams(-1, -1));
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", fileModel.getPath());
        localBundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the file extension from getFileType; the file is opened only if preOpen
        // returns true, otherwise the view stays blank.
        boolean result = mTbsReaderView.preOpen(getFileType(fileModel.getPath()), false);
        Log.d("print", "查看文档---" + result);
        if (result) {
            // 打开文件
            mTbsReaderView.openFile(localBundle);
        }
    }

    /**
     * Returns the text after the last dot in the whole path, e.g. "/x/ppt/doc.pptx" gives "pptx".
     * A path with no dot or with a null value gives "". Because the whole path is searched,
     * "/a.b/file" gives "b/file".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        // lastIndexOf returns -1 when there is no dot.
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }


    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
        Log.i("触摸监听：", " ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that was never registered, so the flag guards
        // the call.
        if (mBoolean) {
            unregisterReceiver(receiver);
        }

        // The reader view exists only if displayFile ran.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
            mTbsReaderView.destroyDrawingCache();
        }

    }

    /**
     * Looks up this activity's download by id and acts on its status: success opens the file,
     * failure hides the dialog and shows a toast, and a running download is only logged. Pending
     * or paused statuses, or a missing row, do nothing. The cursor is closed in every case.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("Range")
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query=new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c=downloadManager.query(query);
            if(c.moveToFirst()){
                @SuppressLint("Range") int status=c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                Log.d("download", "status<==>" + status);
                switch (status){
                    case DownloadManager.STATUS_RUNNING:
                        Log.d("download","正在下载");
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        //完成
                        Log.d("download","下载完成 " + downloadManager.getUriForDownloadedFile(downloadId).toString());
                        hideProgressDialog();
                        // Rebuilds the path exactly as onCreate does; the two must stay in step or
                        // the downloaded file will not be found.
                        String fileName = downUrl.split(File.separator)[downUrl.split(File.separator).length - 1];
                        String filePath = getExternalFilesDir("ppt").getPath() + File.separator + fileName;
                        File file = new File(filePath);
                        Log.d("download", "路径 " + file.getPath());
                        FileModel fileModel = new FileModel();
                        fileModel.setPath(file.getPath());
                        displayFile(fileModel);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Log.d("download","下载失败");
                        hideProgressDialog();
                        Toast.makeText(X5WebViewActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            c.close();
        }
    };

    /**
     * This layout must contain the X5TbsView container that onCreate looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_x5_web_view;
    }

    @Override
    protected int getTitleStringRes() {
        return R.string.pdf_ppt;
    }

    @Override
    protected void initViews() {
    }
}
