package com.talviria.qadx.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talviria.qadx.net.RetrofitService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads picked files to the file server (multipart part "file" to user/file/upload) and hands
 * back the URLs the server answers with.
 */
public class ObsUploadManager {
    private static ObsUploadManager sInstance;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public interface UploadSingleCallListener {
        void onCall(String path);
    }

    public interface UploadCallListener {
        /** The uploaded files' URLs, in the order of the local paths given. */
        void onCall(List<String> paths);
    }

    public static synchronized ObsUploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new ObsUploadManager();
        }
        return sInstance;
    }

    public void uploadSingle(Context context, String localPath, UploadSingleCallListener listener) {
        mDisposables.add(upload(localPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onCall, throwable -> onError(context, throwable)));
    }

    /**
     * Uploads the files one after another; the listener gets all URLs once every upload has
     * succeeded (an empty list at once when there is nothing to upload). A failure shows a
     * message and the listener is not called.
     */
    public void uploadMultiple(Context context, List<String> localPaths, UploadCallListener listener) {
        if (localPaths == null || localPaths.isEmpty()) {
            listener.onCall(new ArrayList<>());
            return;
        }
        mDisposables.add(Observable.fromIterable(new ArrayList<>(localPaths))
                .concatMap(this::upload)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onCall, throwable -> onError(context, throwable)));
    }

    /**
     * Cancels uploads still running; their listeners are not called.
     */
    public void destory() {
        mDisposables.clear();
    }

    private Observable<String> upload(String localPath) {
        File file = new File(localPath == null ? "" : localPath);
        if (!file.isFile()) {
            return Observable.error(new IllegalArgumentException("文件不存在: " + localPath));
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        return RetrofitService.getNetService().upload(part).map(response -> {
            if (response.getStatusCode() != 200 || response.getData() == null) {
                throw new IllegalStateException(response.getErrorInfo() == null ? "上传失败" : response.getErrorInfo());
            }
            return response.getData();
        });
    }

    private void onError(Context context, Throwable throwable) {
        throwable.printStackTrace();
        if (context instanceof Activity) {
            if (throwable instanceof IllegalStateException || throwable instanceof IllegalArgumentException) {
                Toast.makeText(context, "图片上传失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Tips.RequestError((Activity) context);
            }
        }
    }
}
