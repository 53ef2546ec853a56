/*
 * Uploads a batch of images through UIHelper and reports one combined result once every started
 * upload has called back. Each add call takes the next index and raises the pending count, and
 * each success or failure callback lowers it. When the count reaches zero, the listener gets
 * onFail if any upload failed, or otherwise the gathered keys.
 */
package com.work.beauty.tools;

import android.util.SparseArray;

import com.work.beauty.base.UIHelper;

public class ImageCounter {
    /**
     * Keys are stored under the index their path was added at, so they match input order even when
     * callbacks arrive out of order.
     */
    private SparseArray<String> keys = new SparseArray<>();
    private Integer count = 0;
    private int nextIndex = 0;
    /**
     * Once any upload fails this stays true, so the whole batch reports failure.
     */
    private boolean bFail = false;
    private OnImageCounterEndListener listener;

    public interface OnImageCounterEndListener{
        void onSuccess(SparseArray<String> keys);
        void onFail();
    }

    public ImageCounter(OnImageCounterEndListener listener){
        this.listener = listener;
    }

    public void addUploadImagePath(String path){
        final int index = nextIndex++;
        count++;
        UIHelper.pushQianNiuImage(path, new UIHelper.CallBackQiuNiu() {
            @Override
            public void onSuccess(String key) {
                keys.append(index, key);
                handleUploadFinishedIfNecessary();
            }

            @Override
            public void onFail() {
                bFail = true;
                handleUploadFinishedIfNecessary();
            }

            @Override
            public void onNetBroken() {
                // A broken network is treated as an ordinary failed upload.
                onFail();
            }
        });
    }

    public void addUploadImagePath(String path, String uploadImageToken){
        final int index = nextIndex++;
        count++;
        UIHelper.pushQianNiuImage(path, uploadImageToken, new UIHelper.CallBackQiuNiu() {
            @Override
            public void onSuccess(String key) {
                keys.append(index, key);
                handleUploadFinishedIfNecessary();
            }

            @Override
            public void onFail() {
                bFail = true;
                handleUploadFinishedIfNecessary();
            }

            @Override
            public void onNetBroken() {
                onFail();
            }
        });
    }

    // 所有上传回调结束后通知结果
    private void handleUploadFinishedIfNecessary(){
        if(--count <= 0){
            if(bFail){
                listener.onFail();
            }else{
                listener.onSuccess(keys);
            }
        }
    }
}
