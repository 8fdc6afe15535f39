/*
 * Shows the installed app version and the latest version reported by the server, and runs a
 * self-update flow. initData fills the views from the package version and the server version
 * cached through SpUtil, then calls getAppNetVersion. That method's subscriber stores the fetched
 * AppVersion in the appVersion field, caches its version string and sets the status text. Tapping
 * the update row goes through downloadUserServer, which opens the download URL in an app chooser,
 * downloads the APK to filepath_app through downloadApp and writeResponseBodyToDisk, or installs
 * the existing file when its MD5 matches the server's. InstallAPP only starts the installer after
 * hasSameSigner accepts the archive.
 */
package com.zalveria.smartwatch.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalveria.smartwatch.R;
import com.zalveria.smartwatch.activity.BaseActivity;
import com.zalveria.smartwatch.activity.callback.OnDownLoadProgressListener;
import com.zalveria.smartwatch.httputil.HttpUtil;
import com.zalveria.smartwatch.modle.AppVersion;
import com.zalveria.smartwatch.util.BaseUtil;
import com.zalveria.smartwatch.util.BleInfoUtil;
import com.zalveria.smartwatch.util.FileUtil;
import com.zalveria.smartwatch.util.MD5;
import com.zalveria.smartwatch.util.SpUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscriber;

public class AboutUsActivity extends BaseActivity {
    private final static String TAG_UMENT = "关于我们界面";
    private static final String TAG = AboutUsActivity.class.getSimpleName();
    private Context mContext = this;
    @BindView(R.id.aboutus_version)
    TextView mAppVerisonLocalTv;
    @BindView(R.id.aboutus_appversion)
    TextView mAppVerisonNetTv;
    @BindView(R.id.aboutus_update_tv)
    TextView mUpdateInfo;
    private String mAppVersionLocal = "";
    private String mAppVersionNet = "";
    //图片logo区域
    @BindView(R.id.aboutus_appicon)
    ImageView mImageViewLogo;
    //头部资源
    @BindString(R.string.head_title_aboutus)
    String mStrHeadTitle;
    @BindString(R.string.aboutus_update)
    String mStrUpdateStr;
    @BindString(R.string.app_name)
    String appName;
    @BindString(R.string.aboutus_isnew)
    String isNews;
    @BindString(R.string.aboutus_click_download)
    String clickDownLoad;
    @BindString(R.string.aboutus_click_install)
    String clickInstall;
    @BindView(R.id.aboutus_update)
    RelativeLayout mUpateRelate;
    @BindString(R.string.aboutus_isnew)
    String mStrIsNew;
    @BindString(R.string.aboutus_downloadapk_remand)
    String mStrRemand;
    @BindString(R.string.aboutus_downloadapk_content_isnotwifi)
    String mStrIsnotWifi;
    @BindString(R.string.aboutus_downloadapk_ok)
    String mOk;
    @BindString(R.string.aboutus_downloadapk_cancle)
    String mcancle;
    @BindString(R.string.aboutus_net_err)
    String mNeterr;
    @BindString(R.string.aboutus_donwloading)
    String mDownloading;
    @BindString(R.string.aboutus_donwload_success)
    String mDownloadSuccess;
    @BindString(R.string.aboutus_donwload_fail)
    String mDownloadFail;
    //文件存放路径
    private String filepath_app = FileUtil.PATH + "twr.apk";
    /**
     * Null until a successful response with a body arrives; downloadUserServer re-requests instead
     * of proceeding while it is null.
     */
    AppVersion appVersion;
    Bitmap bitmap;

    @Override
    public View initVew() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_aboutus, null);
        return view;
    }

    @Override
    public void initData() {
        mStrHeadTitle = BaseUtil.toUpHeadStr(mStrHeadTitle);
        initHeadView(mStrHeadTitle);
        //获取本地app版本
        mAppVersionLocal = BaseUtil.getAppVersion(mContext);
        //获取sp缓存
        mAppVersionNet = SpUtil.getString(mContext, "app_version_net", "");
        // The row starts enabled; downloadApp disables it for the length of a download and each
        // subscriber outcome enables it again.
        mUpateRelate.setEnabled(true);
        // The cached server version and the up-to-date text are shown first and are replaced only
        // if getAppNetVersion gets a usable response.
        mAppVerisonLocalTv.setText(appName + " " + mAppVersionLocal);
        mAppVerisonNetTv.setText(mAppVersionNet);
        mUpdateInfo.setText(isNews);
        getAppNetVersion();
        Logger.t(TAG).i("packagename:" + mContext.getPackageName());
        // The logo is picked by comparing the package name with two fixed names; any other package
        // keeps whatever the layout defines.
        if (mContext.getPackageName().equals("com.zalveria.smartwatch")) {
            //如果是中国版本
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_logo);
            mImageViewLogo.setImageBitmap(bitmap);
            dynamicAddView(mImageViewLogo, "src", R.drawable.login_logo);
        } else if (mContext.getPackageName().equals("com.timaimee.hband")) {
            //如果是国际版本
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_logo_hband2);
            dynamicAddView(mImageViewLogo, "src", R.drawable.login_logo_hband2);
        }
    }

    /**
     * mkdir creates only the last directory level; if a parent of FileUtil.PATH is missing it
     * returns false and nothing else is done.
     */
    private void creatFile() {
        File file = new File(FileUtil.PATH);
        if (!file.exists()) file.mkdir();
    }

    /**
     * No request is made when BleInfoUtil reports an empty device number or "0"; appVersion then
     * keeps its previous value and the screen keeps the cached version.
     */
    public void getAppNetVersion() {
        String deviceNumber = BleInfoUtil.getDeviceNumber(mContext);
        Logger.t(TAG).e("deviceNumber=" + deviceNumber);
        if (!TextUtils.isEmpty(deviceNumber) && !deviceNumber.equals("0")) {
            //获取应用最新版本
            Subscriber<Response<AppVersion>> subscriber = new Subscriber<Response<AppVersion>>() {
                @Override
                public void onCompleted() {
                    Logger.t(TAG).e("response,completed");
                }

                @Override
                public void onError(Throwable e) {
                    Logger.t(TAG).e("response,err=" + e.getMessage());
                }

                @Override
                public void onNext(Response<AppVersion> response) {
                    // Unsuccessful responses, null bodies and empty version strings are ignored,
                    // so the views and appVersion keep their earlier state.
                    if (response.isSuccessful()) {
                        appVersion = response.body();
                        if (appVersion != null) {
                            Logger.t(TAG).i("response=" + appVersion.toString());
                            String version = appVersion.getVersion();
                            if (version != null && !TextUtils.isEmpty(version)) {
                                mAppVersionNet = version;
                                // Cached under "app_version_net" so initData can show it before
                                // the next response arrives.
                                SpUtil.saveString(mContext, "app_version_net", version);
                                mAppVerisonNetTv.setText(mAppVersionNet);
                                // Compared part by part as numbers: "< 1" means equal or lower
                                // counts as current, e.g. "1.10" is newer than "1.9".
                                if (compareVersion(mAppVersionNet, mAppVersionLocal) < 1) {
                                    //如果网络版本不高于本地版本,提示是当前最新
                                    Toast.makeText(mContext, isNews, Toast.LENGTH_SHORT).show();
                                    mUpdateInfo.setText(isNews);
                                } else {
                                    //如果网络版本>本地 ，判断文件是否存在
                                    File appFile = new File(filepath_app);
                                    if (appFile.exists()) {
                                        // Both digests are lowercased so hex case differences
                                        // between the local MD5 and the server's value do not
                                        // count as a mismatch.
                                        String md5sum = MD5.md5sum(filepath_app).toLowerCase();
                                        String mdNetsum = appVersion.getMD5().toLowerCase();
                                        if (mdNetsum.equals(md5sum)) {
                                            mUpdateInfo.setText(clickInstall);
                                        } else {
                                            mUpdateInfo.setText(clickDownLoad);
                                        }
                                    } else {
                                        mUpdateInfo.setText(clickDownLoad);
                                    }
                                }
                            }
                        }
                    }
                }
            };

            // The device number and local version are read again and sent with the request. Here
            // appVersion is a local String that shadows the field; the field is set only inside
            // onNext.
            String devicenumber = BleInfoUtil.getDeviceNumber(mContext);
            String appVersion = BaseUtil.getAppVersion(mContext);
            // The endpoint is chosen by package name; for any other package no request is sent and
            // the subscriber never runs.
            if (mContext.getPackageName().equals("com.zalveria.smartwatch")) {
                //如果是中国版本
                HttpUtil.getInstance().getAppChinaVersion(subscriber, devicenumber, appVersion);
            } else if (mContext.getPackageName().equals("com.timaimee.hband")) {
                //如果是国际版本
                HttpUtil.getInstance().getAppGoogleVersion(subscriber, devicenumber, appVersion);
            }

        }
    }


    /**
     * Bound to the update row by the generated AboutUsActivity_ViewBinding, which wraps it in a
     * debouncing listener.
     */
    @OnClick(R.id.aboutus_update)
    public void downloadapk() {
        //下载APK
        downloadUserServer();
    }

    /**
     * 用户去网页下载
     */
    private void downloadUserWeb(String url) {
        // createChooser with a null title makes the user pick the app that opens the URL, instead
        // of going straight to a default.
        Intent it = new Intent("android.intent.action.VIEW");
        it.setData(Uri.parse(url));
        it = Intent.createChooser(it, null);
        startActivity(it);
    }

    /**
     * 用户下载服务
     */
    private void downloadUserServer() {

        // While mAppVersionNet is still empty and the local version is not, this comparison is
        // negative, so the click only shows the up-to-date toast.
        if (compareVersion(mAppVersionNet, mAppVersionLocal) < 1) {
            //如果网络版本不高于本地版本,提示是当前最新
            Logger.t(TAG).e("当前是最新版本");
            Toast.makeText(mContext, mStrIsNew, Toast.LENGTH_SHORT).show();
        } else {
            // With no AppVersion received yet, the tap only starts a request; a further tap is
            // needed once the response has filled the field.
            if (appVersion == null) {
                getAppNetVersion();
            } else {
                if (TextUtils.isEmpty(appVersion.getVersion())) {
                    Logger.t(TAG).e("appVersion.getVersion() is null");
                    getAppNetVersion();
                } else {
                    // For this package the APK is never stored locally; the URL from the server
                    // response is opened instead.
                    if (mContext.getPackageName().equals("com.timaimee.hband")) {
                        downloadUserWeb(appVersion.getUrl());
                    } else {
                        File appFile = new File(filepath_app);
                        if (!appFile.exists()) {
                            Logger.t(TAG).e("文件不存在");
                            //如果文件不存在，则下载
                            diaologRemand(appVersion.getUrl());
                        } else {
                            //如果文件存在，计算本地的md5值和已经存储的文件
                            String mdNetsum = appVersion.getMD5().toLowerCase();
                            // An empty server MD5 leads to a fresh request rather than a
                            // comparison against the local file.
                            if (TextUtils.isEmpty(mdNetsum)) {
                                getAppNetVersion();
                            } else {
                                String md5sum = MD5.md5sum(filepath_app).toLowerCase();
                                //判断md5值是否相等
                                if (!mdNetsum.equals(md5sum)) {
                                    Logger.t(TAG).e("md5不一致，appmd5=" + mdNetsum + ",md5=" + md5sum);
                                    //md5值不相等,重新下载
                                    diaologRemand(appVersion.getUrl());
                                } else {
                                    //安装
                                    InstallAPP();
                                }
                            }

                        }
                    }
                }
            }

        }
    }

    /**
     * Compares dotted versions part by part, as numbers where both parts are digits and as text
     * otherwise; a missing part counts as "0". An empty version is lower than any other.
     */
    static int compareVersion(String a, String b) {
        // split takes a regex, so the dot is escaped; a version with no dots yields one part, as
        // in "2" against "2.0", where the missing part becomes "0" and the result is 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            // Example: "1.2" against "1.2.1" pads the third part to "0", and Long.compare(0, 1)
            // gives -1. Text parts use String.compareTo, which may return any magnitude, so
            // callers test only the sign. A digit run beyond long's range makes parseLong throw
            // NumberFormatException.
            int c = p.matches("\\d+") && q.matches("\\d+") ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 服务器下载提醒
     */
    public void diaologRemand(String url) {
        // Only connectivity is checked here; without a network the user gets a toast and no
        // download starts.
        if (!BaseUtil.isNetworkConnected(mContext.getApplicationContext())) {
            //没有网络提示
            Toast.makeText(mContext, mNeterr, Toast.LENGTH_SHORT).show();
        } else {
            downloadApp(url);
        }
    }

    /**
     * 下载更新包
     */
    public void downloadApp(String url) {
        Logger.t(TAG).i("downloadApp");
        // Disabling the row keeps further taps from starting a second download into the same file
        // while this one runs.
        mUpateRelate.setEnabled(false);
        Toast.makeText(mContext, mDownloading, Toast.LENGTH_SHORT).show();
        // The directory must exist before FileOutputStream opens filepath_app in
        // writeResponseBodyToDisk.
        creatFile();
        OnDownLoadProgressListener progressListener = new OnDownLoadProgressListener() {
            @Override
            public void update(final long bytesRead, final long contentLength, boolean done) {
                Logger.t(TAG).d(" %d%% done\n",
                        (100 * bytesRead) / contentLength);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //回调中更新进度条
                        double bRead = BaseUtil.getPositionDouble((double) bytesRead / 1024 / 1024, 2);
                        double cLength = BaseUtil.getPositionDouble((double) contentLength / 1024 / 1024, 2);
                        String text = (100 * bytesRead) / contentLength + "%(" + bRead + "M/" + cLength + "M)";
                        mUpdateInfo.setText(text);
                        // When every byte has arrived the progress text is cleared, so the status
                        // line is empty after a finished download.
                        if (bytesRead == contentLength) {
                            mUpdateInfo.setText("");
                        }
                    }
                });
            }
        };
        // Declared final so the anonymous subscriber can write into it.
        final File file = new File(filepath_app);
        Subscriber<Response<ResponseBody>> subscriber = new Subscriber<Response<ResponseBody>>() {
            @Override
            public void onCompleted() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUpateRelate.setEnabled(true);
                    }
                });
                Logger.t(TAG).e("downloadApp,completed...");
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mUpateRelate.setEnabled(true);
                    }
                });
                Logger.t(TAG).e("downloadApp,err...");
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                Logger.t(TAG).i("downloadApp,writer...");
                boolean written = writeResponseBodyToDisk(responseBodyResponse.body(), file);
                if (written) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, mDownloadSuccess, Toast.LENGTH_SHORT).show();
                            mUpateRelate.setEnabled(true);
                        }
                    });

                    Logger.t(TAG).i("downloadApp,下载成功");
                    //文件下载完成，提示用户安装
                    String mdNetsum = appVersion.getMD5().toLowerCase();
                    String md5sum = MD5.md5sum(filepath_app).toLowerCase();

                    if (mdNetsum.equals(md5sum)) {
                        InstallAPP();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mUpateRelate.setEnabled(true);
                        }
                    });
                }

            }

        };
        HttpUtil.getInstance().downloadFile(url, progressListener, subscriber);
    }

    /**
     * 写文件
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File file) {
        boolean written = false;
        try {
            // Copies the body in 4096-byte chunks; written becomes true only when read returns -1
            // at end of stream.
            byte[] fileReader = new byte[4096];
            // contentLength can be -1 when the length is unknown; it is used here only for the log
            // line.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            InputStream inputStream = body.byteStream();
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        written = true;
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Logger.t(TAG).d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return written;
            } catch (IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, mDownloadFail, Toast.LENGTH_SHORT).show();
                    }
                });
                Logger.t(TAG).e("file download,err: " + e.getMessage());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, mDownloadFail, Toast.LENGTH_SHORT).show();
                }
            });
            Logger.t(TAG).e("file download,IOException,err: " + e.getMessage());
            return false;
        }

    }

    /**
     * 安装APP
     */
    private void InstallAPP() {
        try {
            // The installer is started only for an archive that hasSameSigner accepts; otherwise
            // the call just logs and returns.
            if (!hasSameSigner(filepath_app)) {
                Logger.t(TAG).e("apk package or signature does not match installed app");
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(Uri.fromFile(new File(filepath_app)), "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean hasSameSigner(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        // getPackageArchiveInfo returns null for a file it cannot parse; that case and an archive
        // without signatures both count as not matching.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // Needs the archive's package name to equal the running app's, and Arrays.equals
            // requires the signature arrays to match element by element in the same order.
            return mContext.getPackageName().equals(archive.packageName)
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        onResume(this, TAG_UMENT);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause(this, TAG_UMENT);
    }

}
