/*
 * Uploads images to Qiniu one at a time and reports their URLs joined by commas. The constructor
 * drops empty paths and builds an upload token; upload walks the list by index, keeping entries
 * that already start with "http", compressing local files in getImage and calling itself again
 * from the upload callback until the end or a final failure. index, failCount and imgnames hold
 * per-instance progress, so one instance serves one run.
 */
package com.galnevan.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;
import com.galnevan.api.vo.UserMsgInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * 七牛图片上传：依次上传本地图片（已是网络地址的不再上传），成功后返回逗号分隔的图片地址
 */
public class QiniuUtil {
    /**
     * Prefix joined to each uploaded key to form the returned URL.
     */
    public static String prefixQiNiu = UserMsgInfo.prefixQiNiu;
    private static final String ENCODING = "UTF-8";
    private static final String MAC_NAME = "HmacSHA1";
    private static UploadManager uploadManager;

    static {
        String host = System.getProperty("galnevan.qiniu");
        Configuration configuration = new Configuration.Builder().chunkSize(256 * 1024).putThreshhold(512 * 1024)
                .connectTimeout(10).responseTimeout(10)
                .zone(host == null ? FixedZone.zone0 : new FixedZone(new String[]{host.replaceFirst("^https?://", "")}))
                .build();
        uploadManager = new UploadManager(configuration);
    }

    private final Context context;
    private final List<String> list = new ArrayList<>();
    private final OnQiniuUploadListener listener;
    private final String token;
    private final StringBuilder imgnames = new StringBuilder();
    private int index = 0;
    /**
     * Reset after each successful image, so the retry limit applies per image.
     */
    private int failCount = 0;// 上传失败次数（超过3次则不再重试）

    public QiniuUtil(Context context, List<String> localPaths, OnQiniuUploadListener listener) {
        this.context = context;
        this.listener = listener;
        if (localPaths != null) {
            for (String path : localPaths) {
                // 列表末尾可能是添加图片用的空位
                if (!TextUtils.isEmpty(path)) {
                    list.add(path);
                }
            }
        }
        // Built once here, so the one-hour deadline counts from construction, not from when upload
        // is called.
        token = getToken();
    }

    /**
     * 回调
     */
    public interface OnQiniuUploadListener {
        /**
         * @param imgnames 逗号分隔的图片地址
         */
        void success(String imgnames);

        void failure();
    }

    private String getToken() {
        try {
            JSONObject json = new JSONObject();
            long deadline = System.currentTimeMillis() / 1000 + 3600;//1小时后Token失效
            json.put("deadline", deadline);
            json.put("scope", "images");
            String encodedPutPolicy = UrlSafeBase64.encodeToString(json.toString().getBytes(ENCODING));
            SecretKeySpec secretKey = new SecretKeySpec("YOUR_QINIU_SECRET_KEY".getBytes(ENCODING), MAC_NAME);
            Mac mac = Mac.getInstance(MAC_NAME);
            mac.init(secretKey);
            // The encoded policy is signed with HMAC-SHA1, and the token joins a fixed key, the
            // URL-safe Base64 signature and the policy with colons.
            String encodedSign = UrlSafeBase64.encodeToString(mac.doFinal(encodedPutPolicy.getBytes(ENCODING)));
            return "YOUR_QINIU_ACCESS_KEY:" + encodedSign + ":" + encodedPutPolicy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any error the token is empty and uploads are sent with it.
        return "";
    }

    /**
     * 开始上传
     */
    public void upload() {
        // An empty list reports failure; checking it first also keeps the substring below from
        // running on an empty builder.
        if (list.isEmpty()) {
            listener.failure();
            return;
        }
        if (index >= list.size()) {
            // Drops the trailing comma, e.g. "u1,u2," becomes "u1,u2".
            listener.success(imgnames.substring(0, imgnames.length() - 1));
            return;
        }
        String path = list.get(index);
        // Remote entries are kept as they are, without prefixQiNiu.
        if (path.startsWith("http")) {
            // 已经上传过的图片不再上传
            imgnames.append(path).append(",");
            index++;
            upload();
            return;
        }
        byte[] data = getImage(path);
        if (data == null) {
            listener.failure();
            return;
        }
        final String key = "a-" + UserMsgInfo.get().userId + "-0-"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + "-" + System.currentTimeMillis() + ".jpg";
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String k, ResponseInfo info, JSONObject response) {
                Log.e("--七牛上传", info.error + "  == " + key + "  ==  " + info.statusCode);
                // On 200 the URL is added and the next image starts; other statuses rerun upload
                // for the same index, which rereads the data and makes a new key, up to three
                // retries before failure.
                if (info.statusCode == 200) {
                    imgnames.append(prefixQiNiu).append(key).append(",");
                    index++;
                    failCount = 0;
                    upload();
                } else if (failCount < 3) {
                    failCount++;
                    upload();
                } else {
                    listener.failure();
                }
            }
        }, null);
    }

    /**
     * 读取并压缩图片；解码失败时上传原文件
     */
    private byte[] getImage(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the sample while halving again would still leave a side of 800 px or more,
            // e.g. a 3000x2000 image gets 2 and decodes at 1500x1000.
            while (options.outWidth / (sample * 2) >= 800 || options.outHeight / (sample * 2) >= 800) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                if (out.size() > 0) {
                    return out.toByteArray();
                }
            }
            // Reached when decoding or compressing gives nothing; the raw file bytes are sent
            // instead.
            File file = new File(path);
            if (!file.exists()) {
                // A missing file yields null, which upload reports as failure.
                return null;
            }
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
