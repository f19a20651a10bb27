/*
 * Offers an app update, downloads the package file to external storage behind a progress dialog,
 * and then opens the system installer. The update button dismisses this dialog unless isCancle is
 * set, then starts a background task that streams the URL into one fixed file. The task reports
 * percent progress, and on success it launches the installer through a FileProvider URI and ends
 * the current process. When isCancle is set, show(message) also hides the second button and its
 * separator. An empty URL makes the update button just close the dialog.
 */
package com.velderex.adapp.customizedialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velderex.adapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VersionDownloadDialog extends Dialog implements View.OnClickListener {
    private TextView messagesView,dialog_tv_content;
    private String messages;
    private String url;
    private View.OnClickListener onClickListener;
    private Activity mContext;
    /**
     * Returned by the download task on success; onPostExecute treats any non-null result as
     * success.
     */
    private static final int INSTALL_TOKEN = 1;
    //进度条
    private ProgressDialog progressDialog;
    //文件路径
    private static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/AutoUpdate/";

    //文件名称
    private static final String FILE_NAME = FILE_PATH + "CreateShare" + ".apk";
    private Button siv_web;
    private View dialog_v_btn_separate;
    /**
     * When true, the update dialog stays open during the download, and the second button and its
     * separator are hidden.
     */
    private boolean isCancle;
    public VersionDownloadDialog(Activity context, String url, String messages, boolean isCancle) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.url = url;
        this.messages = messages;
        this.isCancle = isCancle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_app);
        dialog_tv_content = findViewById(R.id.dialog_tv_content);
        siv_web = findViewById(R.id.siv_web);
        dialog_v_btn_separate = findViewById(R.id.dialog_v_btn_separate);
        findViewById(R.id.siv_local).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL there is nothing to fetch, so the tap only closes the dialog.
                if (TextUtils.isEmpty(url)) {
                    dismiss();
                } else {
                    if (!isCancle) {
                        dismiss();
                    }
                    // The download starts whether or not this dialog stayed open.
                    showDownloadDialog(url);
                }

            }
        });
        siv_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    public void show(String message) {
        show();
        // The text is set after show() because onCreate, which runs during the first show(), is
        // what finds these views.
        dialog_tv_content.setText(message);
        if (isCancle) {
            siv_web.setVisibility(View.GONE);
            dialog_v_btn_separate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
                dismiss();
                break;
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showDownloadDialog(String url) {
        // Each call creates a new progress dialog and stores it in the field the task reads. The
        // horizontal style shows progress from 0 to 100.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        new downloadAsyncTask(url).execute();
    }


    private class downloadAsyncTask extends AsyncTask<Void, Integer, Integer> {
        private String apk_path;

        downloadAsyncTask(String apk_path) {
            this.apk_path = apk_path;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress dialog appears before
            // any bytes are read.
            progressDialog.show();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream outputstream = null;
            long total = 0;
            try {

                URL url = new URL(apk_path);
                connection = (HttpURLConnection) url.openConnection();
                inputStream = connection.getInputStream();
                // getContentLength returns -1 when the server sends no length. That turns off both
                // the progress updates and the early break below.
                long file_length = connection.getContentLength();
                File file_path = new File(FILE_PATH);
                if (!file_path.exists()) {
                    // mkdir makes only the AutoUpdate folder itself; if its parent is missing, it
                    // creates nothing.
                    file_path.mkdir();
                }
                // A file left from an earlier download with the same name is overwritten.
                outputstream = new FileOutputStream(new File(FILE_NAME));
                byte[] buffer = new byte[1024 * 1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputstream.write(buffer, 0, len);
                    total += len;

                    if (file_length > 0) {
                        // Gives the percent of bytes received: 3,000,000 of 12,000,000 gives 25.
                        // The float division keeps the fraction until the result is cast to int.
                        publishProgress((int) ((total / (float) file_length) * 100));
                    }

                    // 长度未知时读到流结束为止
                    if (file_length > 0 && total >= file_length) {
                        // Stops once the announced length has arrived instead of waiting for the
                        // stream to end.
                        break;
                    }
                }
                outputstream.flush();
                return INSTALL_TOKEN;
            } catch (Exception e) {
                // Any failure skips the success return, and after cleanup the method returns null,
                // which onPostExecute treats as a failed download.
                e.printStackTrace();
            } finally {
                try {
                    if (outputstream != null) {
                        outputstream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each stream is closed in its own try, so a failing close does not skip the other
                // close or the disconnect.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread with the percent passed to publishProgress.
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Integer result) {
            // On failure the progress dialog is removed. On success it stays up with the new title
            // while the installer is launched.
            if (result == null) {
                progressDialog.dismiss();
                return;
            }
            //设置提示信息
            progressDialog.setTitle("下载完成，请安装...");
            //启动安装
            start7Install();

        }
    }

    /**
     * 安装应用
     */
    private void installApp() {
        File appFile = new File(FILE_NAME);
        if (!appFile.exists()) {
            return;
        }
        //跳转到系统的安装界面
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + appFile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        //杀掉当前进程
        Process.killProcess(Process.myPid());
    }

    /**
     * 安装应用
     */

    public void start7Install() {  //mFile就是我们需要安装的apk
        // The authority must match a provider declared for the app, and the file must lie under a
        // path that provider exposes; otherwise getUriForFile throws.
        String authority = "com.velderex.adapp.FileProvider";
        File mFile = new File(FILE_NAME);
        Uri mUri = FileProvider.getUriForFile(mContext, authority, mFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content URI that FileProvider returned.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(mUri, "application/vnd.android.package-archive");
        // The installer starts in a new task, and the app's own process is then killed.
        mContext.startActivity(intent);
        //杀掉当前进程
        Process.killProcess(Process.myPid());
    }
}
