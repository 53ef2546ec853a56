/*
 * Turns bracketed tags such as "[name]" in text into inline images loaded from files in the
 * directory Constant.FACE_PATH, and keeps that directory in step with a face list served by the
 * backend. insertFace writes a tag at the EditText cursor and spans it at once. text2Face scans
 * existing text with findFaces and spans only the tags whose file exists; both paths end in
 * showIcon. loadFaces starts TaskFaces, which fetches the remote version and list; if the stored
 * "face_version" is older the user is asked, and TaskUpdateFaces then clears the directory,
 * downloads every file with load_faces and records the new version. Both tasks share the listener
 * field, and the host activity must contain the views ivFace and pbLoadFace that are toggled while
 * loading.
 */
package com.work.beauty.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.work.beauty.R;
import com.work.beauty.base.lib.QuickUtils;
import com.work.beauty.bean.FacesInfo;
import com.work.beauty.constant.Constant;
import com.work.beauty.net.NetConnect;
import com.work.beauty.tools.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceHelper {
    /**
     * Set by loadFaces and read when either background task finishes, so a later loadFaces call
     * replaces the callback that an earlier, still running load will report to.
     */
    private OnFaceFinishListener listener;
    private Activity activity;

    public interface OnFaceFinishListener {
        void onSuccess();

        void onFail();
    }

    public FaceHelper(Activity activity) {
        this.activity = activity;
    }

    public String getFaceName(String facePath) {
        // Strips the directory prefix by length only, without checking that it is present;
        // FACE_PATH + "/dog.png" gives "dog.png".
        return facePath.substring((Constant.FACE_PATH + "/").length());
    }

    public String getFacePath(String faceName) {
        return Constant.FACE_PATH + "/" + faceName;
    }

    /**
     * 插入表情
     *
     * @param ed       被插入表情的EditText
     * @param FacePath 指定的表情包地址
     */
    public void insertFace(EditText ed, String FacePath) {
        // The builder copies the current text, so the EditText's selection still refers to the old
        // positions until setText below.
        String faceName = getFaceName(FacePath);
        // 在EditText中添加ImageSpan
        SpannableStringBuilder ss = new SpannableStringBuilder(ed.getText());
        // 在光标位置插入
        ss.insert(ed.getSelectionEnd(), "[" + faceName + "]");
        // End is exclusive and covers both brackets: with the cursor at 5 and the name "dog.png"
        // (7 chars), the tag fills 5..13 and end is 14, which is also where the cursor is then
        // placed.
        int end = ed.getSelectionEnd() + 2 + faceName.length();

        // 添加ImageSpan
        FaceIndex faceIndex = new FaceIndex(ed.getSelectionEnd(), end, faceName);
        showIcon(ss, faceIndex);

        // 刷新显示
        ed.setText(ss);
        // 设置光标到加入表情之后的末尾位置
        ed.setSelection(end);
        QuickUtils.log.i("EditText FaceString:" + ed.getText().toString());
    }

    /**
     * 显示图标
     *
     * @param ss
     * @param faceIndex
     */
    private void showIcon(SpannableStringBuilder ss, FaceIndex faceIndex) {
        // If the file is missing or cannot be decoded, the tag is left as plain text rather than
        // failing.
        Drawable drawable = Drawable.createFromPath(getFacePath(faceIndex.faceName));
        if (drawable == null) {
            return;
        }
        // Intrinsic size is used, so each image shows at its file's natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed right at either edge of the tag out of
        // the image span.
        ImageSpan span = new VerticalImageSpan(drawable);
        // 添加ImageSpan
        ss.setSpan(span, faceIndex.start, faceIndex.end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 把TextView中的纯文本信息转换为表情
     *
     * @param tv
     * @param value 带有表情文本
     */
    public void text2Face(TextView tv, String value) {
        // HTML markup in value is turned into styling first; tags are then found in the resulting
        // characters, whose indices match the builder's.
        Spanned spanned = Html.fromHtml(value);
        SpannableStringBuilder ss = new SpannableStringBuilder(spanned);
        text2Face(tv, ss);
    }

    /**
     * 把TextView中的纯文本信息转换为表情
     *
     * @param tv
     * @param ssb 不带有表情文本
     */
    public void text2Face(TextView tv, SpannableStringBuilder ssb) {
        // The builder passed in is spanned in place and then shown; a null builder just clears the
        // view.
        long start = System.currentTimeMillis();

        if (ssb == null) {
            tv.setText("");
        } else {
            List<FaceIndex> facesList = findFaces(ssb.toString());
            SpannableStringBuilder ss = ssb;
            for (FaceIndex faceIndex : facesList) {
                showIcon(ss, faceIndex);
            }

            tv.setText(ss);
            QuickUtils.log.i(tv.getText().toString());
            QuickUtils.log.i((System.currentTimeMillis() - start) + "ms");
        }
    }

    /**
     * 找到显示文本，返回图像位置标记List
     *
     * @param text
     * @return
     */
    private List<FaceIndex> findFaces(String text) {
        // pos is the offset in text where strFind currently begins, so indices found in the
        // shrinking remainder are turned back into positions in the full text.
        List<FaceIndex> list = new ArrayList<FaceIndex>();
        String strFind = text;
        int pos = 0;
        int start;
        while (true) {
            if (strFind == null) {
                break;
            }
            start = strFind.indexOf("[");
            if (start == -1) {
                break;
            }
            strFind = strFind.substring(start + 1);
            int end = strFind.indexOf("]");
            // A "[" with no later "]" stops the scan, so any tags after it are not found.
            if (end == -1) {
                break;
            }
            // The name is everything up to the first "]", so "[a[b]" yields "a[b", which counts
            // only if a file of that name exists.
            String strFaceName = strFind.substring(0, end);
            strFind = strFind.substring(end + 1);
            /**
             * 记录图像标记[]的位置
             */
            FaceIndex faceIndex = transformFaceIfNeeded(pos + start, pos + end
                    + start + 2, strFaceName);
            if (faceIndex != null) {
                list.add(faceIndex);
            }
            // For "ab[x]c[y]": the first pass finds start 2 and end 1, records 2..5 and moves pos
            // to 5; the remainder "c[y]" gives start 1 and end 1, so the second tag is 6..9.
            pos += (end + start + 2);
        }
        return list;
    }

    /**
     * 如果有与strFaceName对应的表情，则返回FaceIndex；无，则返回null
     *
     * @param start
     * @param end
     * @param strFaceName
     * @return
     */
    private FaceIndex transformFaceIfNeeded(int start, int end,
                                            String strFaceName) {
        FaceIndex faceIndex = null;
        // Only names with a matching file under FACE_PATH become FaceIndex entries; other
        // bracketed text stays ordinary text.
        if (hasFace(strFaceName)) {
            faceIndex = new FaceIndex(start, end, strFaceName);
        }
        return faceIndex;
    }

    /**
     * 是否存在与strFaceName对应的表情
     *
     * @param strFaceName
     * @return
     */
    private boolean hasFace(String strFaceName) {
        File file = new File(getFacePath(strFaceName));
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 表情索引
     */
    private static class FaceIndex {
        // 图像标记 [狗]
        public FaceIndex(int start, int end, String faceName) {
            // start is inclusive and end exclusive; both index the whole tag, brackets included,
            // in the spanned text.
            this.start = start;
            this.end = end;
            this.faceName = faceName;
        }

        public int start;
        public int end;
        public String faceName;
    }

    /**
     * Returns null, not an empty list, when the directory is missing or has no entries; each
     * entry's name becomes the name and its full path the url.
     */
    public List<FacesInfo> getListFaces() {
        List<FacesInfo> listFaces = new ArrayList<FacesInfo>();

        File file = new File(Constant.FACE_PATH);
        if (!file.exists()) {
            return null;
        } else {
            File[] faces = file.listFiles();
            if (faces == null || faces.length == 0) {
                return null;
            } else {
                for (File f : faces) {
                    FacesInfo facesInfo = new FacesInfo();
                    facesInfo.setName(f.getName());
                    facesInfo.setUrl(f.getPath());
                    listFaces.add(facesInfo);
                }
            }
        }
        return listFaces;
    }

    /**
     * Runs on the shared thread pool rather than the serial executor; the listener hears only a
     * finished check or update, while a failed TaskFaces or a postponed update calls nothing.
     */
    public void loadFaces(OnFaceFinishListener listener) {
        this.listener = listener;
        new TaskFaces().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Versions are compared as decimal numbers, with "0" when none is stored, so "1.2" after "1.1"
     * triggers an update, while "1.10" counts as equal to "1.1".
     */
    private boolean isNeedUpdate(String version) {
        SharedPreferences sp = activity.getSharedPreferences("data",
                Context.MODE_PRIVATE);
        String old_ver_str = sp.getString("face_version", "0");

        float old_ver = Float.valueOf(old_ver_str);
        float new_ver = Float.valueOf(version);
        return old_ver < new_ver;
    }

    /**
     * Empties the face directory before a download; the directory itself is kept.
     */
    private void removeAllFaces() {
        File file = new File(Constant.FACE_PATH);
        if (file.exists()) {
            File[] faces = file.listFiles();
            if (faces == null || faces.length == 0) {
            } else {
                for (int i = 0; i < faces.length; i++) {
                    faces[i].delete();
                }
            }
        }
    }

    private void hideFaceButton() {
        // pbLoadFace stands in for ivFace while a load runs; showFaceButton reverses this.
        activity.findViewById(R.id.ivFace).setVisibility(View.GONE);
        activity.findViewById(R.id.pbLoadFace).setVisibility(View.VISIBLE);
    }

    private void showFaceButton() {
        activity.findViewById(R.id.ivFace).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.pbLoadFace).setVisibility(View.GONE);
    }

    /**
     * A 2 MiB copy buffer, allocated anew for each downloaded file.
     */
    private static final int BUFFER_SIZE = 1024 * 1024 * 2;

    private boolean load_faces(String name, String strurl) {
        OutputStream outputStream = null;
        InputStream inputStream = null;

        File file = new File(Constant.FACE_PATH + "/" + name);
        try {
            // Resolving both paths canonically rejects a name such as "../x" that would place the
            // file outside FACE_PATH; such a name fails like a download error.
            String basePath = new File(Constant.FACE_PATH).getCanonicalPath();
            if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                return false;
            }
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    // 如果文件的目录不存在
                    // 创建目录
                    file.getParentFile().mkdirs();
                }
                // 创建文件
                file.createNewFile();
            }
            // Opening the stream truncates any existing file, and this happens before the
            // connection is tried.
            outputStream = new FileOutputStream(file);

            URL url = new URL(strurl);
            URLConnection conn = url.openConnection();
            inputStream = conn.getInputStream();

            byte[] buffer = new byte[BUFFER_SIZE];
            int size;
            while ((size = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, size);
            }
            outputStream.flush();
        } catch (IOException e) {
            // A non-null stream means the target file was opened, so the partly written or empty
            // file is removed and hasFace will not find it.
            if (outputStream != null) {
                file.delete();
            }
            return false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Checks the remote face version; the three result codes drive the UI in onPostExecute.
     */
    private class TaskFaces extends AsyncTask<Void, Void, Integer> {
        private static final int FAIL = 1;
        private static final int UPDATE = 2;
        private static final int SUCCESS = 3;

        private List<FacesInfo> list = null;
        /**
         * version and list are filled in doInBackground and handed to TaskUpdateFaces if the user
         * accepts the update.
         */
        private String version;

        @Override
        protected void onPreExecute() {
            hideFaceButton();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // A null reply is treated as a network failure.
            String result = new NetConnect().new_get("info/faces", null);

            if (result == null) {
                // 表情包更新失败
                return FAIL;
            } else { // 需要判断版本
                try {
                    JSONObject json = new JSONObject(result);
                    version = json.getString("version");
                    // The reply must carry a "version" string and a "data" array of FacesInfo; a
                    // malformed reply returns FAIL.
                    list = JSON.parseArray(json.getString("data"), FacesInfo.class);
                    boolean bUpdate = isNeedUpdate(version);
                    if (bUpdate) {
                        return UPDATE;
                    } else {
                        return SUCCESS;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return FAIL;
                }

            }
        }

        @Override
        protected void onPostExecute(Integer result) {
            // On FAIL the listener is not called; on UPDATE the face button stays hidden while the
            // dialog is open, until the user chooses.
            if (result == FAIL) {
                ToastUtil.showCustomeToast(activity, "表情包更新失败,请稍后再试");
                showFaceButton();
            } else if (result == SUCCESS) {
                showFaceButton();
                listener.onSuccess();
            } else if (result == UPDATE) {
                DialogHelper.show(activity, "提示", "表情包需要更新", "现在更新",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Hands over the list and version already parsed, so no second
                                // fetch is made.
                                new TaskUpdateFaces(list, version)
                                        .executeOnExecutor(TaskUpdateFaces.THREAD_POOL_EXECUTOR);
                            }
                        }, "以后再说", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showFaceButton();
                            }
                        });
            }
        }
    }

    // 这表情下载链接，到底用不用存储一下呢。。。
    private class TaskUpdateFaces extends AsyncTask<Void, Void, Boolean> {

        private List<FacesInfo> list = null;
        private String version;

        private TaskUpdateFaces(List<FacesInfo> list, String version) {
            this.list = list;
            this.version = version;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (list == null) {
                return false;
            } else {
                // Existing faces are deleted before downloading. If any download fails, the
                // directory is left partial and face_version unchanged, so the next check offers
                // the update again.
                removeAllFaces();
                for (int i = 0; i < list.size(); i++) {
                    boolean b = load_faces(list.get(i).getName(),
                            list.get(i).getUrl());
                    if (!b) {
                        return false;
                    }
                }
                // The version is saved only after every file has downloaded, with commit, so it is
                // written before the task reports success.
                SharedPreferences sp = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("face_version", version);
                edit.commit();

                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Restores the face button in both outcomes before notifying the listener.
            showFaceButton();
            if (!result) {
                listener.onFail();
            } else {
                listener.onSuccess();
            }
        }
    }
}
