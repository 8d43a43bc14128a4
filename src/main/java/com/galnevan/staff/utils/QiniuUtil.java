/*
 * Uploads a list of local image files to Qiniu storage one at a time and reports the joined result
 * through OnQiniuUploadListener. Each instance signs its own upload token when it is constructed.
 * After that, upload or uploadCover walks the list by index: entries that already start with
 * "http" are kept as they are, and the rest are shrunk and re-encoded by getimage and sent with
 * the shared static UploadManager. Each completion callback appends the stored name, advances
 * index and calls the same method again, so callbacks drive the walk rather than a loop. Because
 * index, imgnames and failCount are never reset, an instance serves one pass over its list.
 */
package com.galnevan.staff.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.UrlSafeBase64;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.staff.utils.appdata.UserHelper;

import java.util.Date;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class QiniuUtil {
    private static QiniuUtil instance;
    public static String prefixQiNiu = UserMsgInfo.prefixQiNiu;
    private static final String ENCODING = "UTF-8";
        private static final String MAC_NAME = "HmacSHA1";
    static {
        Configuration configuration = new Configuration.Builder().chunkSize(256 * 1024).putThreshhold(512 * 1024).connectTimeout(10).responseTimeout(10) // 服务器响应超时
                .recorder(null)
                .recorder(null, null)
                .zone(System.getProperty("galnevan.qiniu") == null ? FixedZone.zone0 : new FixedZone(new String[]{System.getProperty("galnevan.qiniu").replaceFirst("^https?://", "")})).build();
        uploadManager = new UploadManager(configuration);
    }
    /**
     * Built once per instance in the constructor, so its policy deadline falls one hour after
     * construction, not one hour after each upload.
     */
    String token = "";// 七牛token
    /**
     * Comma-terminated list of result URLs, built up across callbacks; on success the final comma
     * is stripped, and once retries run out it is set to null.
     */
    String imgnames = "";// 上传成功后的图片集合
    /**
     * Position of the next list entry to process; it only ever moves forward.
     */
    int index = 0;

    /**
     * Field initializers run before this body, so the compressPx passed here replaces the default
     * 50 used by getimage's quality step.
     */
    public QiniuUtil(Context context, List<String> list, int compressPx,
                     OnQiniuUploadListener listener) {
        this.context = context;
        this.compressPx = compressPx;
        this.list = list;
        this.listener = listener;
        token = getToken();
    }


    /**
     * Leaves compressPx at its default of 50.
     */
    public QiniuUtil(Context context, List<String> list, OnQiniuUploadListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        token = getToken();
    }

    /**
     * Counts consecutive failed attempts for the current image; a success resets it to 0 so each
     * image gets its own retries.
     */
    int failCount = 0;// 上传失败次数（失败超过3次则不再重试）
    int compressPx = 50;// 压缩图片比例(大的影响效果，数值越小压缩比例越大)
    Context context;
    /**
     * Created in the static block, so every QiniuUtil shares one manager and its configuration.
     */
    static UploadManager uploadManager;
    List<String> list;

    OnQiniuUploadListener listener;

    /**
     * Builds a Qiniu upload token. A put-policy JSON with scope "images" and a deadline in Unix
     * seconds is URL-safe Base64 encoded and signed with HMAC-SHA1. The encoded signature is then
     * joined as accessKey:sign:policy. Any exception from the JSON or crypto steps makes it return
     * an empty string.
     */
    public String  getToken(){
        try {
            JSONObject json = new JSONObject();
            // Seconds, not milliseconds, e.g. a clock at 1,000,000,000,000 ms gives a deadline of
            // 1,000,000,000 + 3600 = 1,000,003,600.
            long deadline = System.currentTimeMillis()/1000 + 3600 ;//1小时后Token失效

            json.put("deadline",deadline);
            json.put("scope","images");
            String encodedPutPolicy = UrlSafeBase64.encodeToString(json.toString().getBytes());
            byte[] sign = HmacSHA1Encrypt(encodedPutPolicy,"YOUR_QINIU_SECRET_KEY");
            String encodedSign = UrlSafeBase64.encodeToString(sign);
            String Token = "YOUR_QINIU_ACCESS_KEY:" + encodedSign + ":" + encodedPutPolicy ;
            return Token;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Returns the raw 20-byte HMAC-SHA1 of encryptText keyed by encryptKey, both converted to
     * UTF-8 bytes; getToken Base64-encodes the result.
     */
    public static byte[] HmacSHA1Encrypt(String encryptText, String encryptKey) throws Exception
    {
        byte[] data=encryptKey.getBytes(ENCODING);
        //根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        //生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        //用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);
        //完成 Mac 操作
        return mac.doFinal(text);
    }
    /**
     * 开始上传
     */
    public void upload() {
        // An empty list is reported as a failure at once, with no network call.
        if (list.size() <= 0) {
            listener.failure("没有可上传的图片");
            return;
        }
        if (index < list.size()) {
            // 已经上传过的图片不再上传
            if (list.get(index).startsWith("http")) {
                imgnames += list.get(index) + ",";
                index++;
                upload();
            } else {
                // Object name, e.g. user id 42 gives a-42-0-<yyyyMMddHHmmss time>-<epoch
                // millis>.jpg; the millisecond part keeps two images from the same second apart.
                final String key = "a-" + UserHelper.getUserInfo().getId() + "-0-"
                        + Utils.getTime(new Date(System.currentTimeMillis()), "yyyyMMddHHmmss")
                        + "-" + System.currentTimeMillis() + ".jpg";
                Log.e("--查看名字", "== " + key);

                // The callback below is the only thing that continues the walk, so nothing more
                // happens until Qiniu responds; the null options use the SDK defaults.
                uploadManager.put(getimage(list.get(index)), key, token,
                        // 图片数据、保存到七牛的文件名、上传凭证、上传完成回调
                        new UpCompletionHandler() {
                            // 上传完成后的操作
                            @Override
                            public void complete(String k, ResponseInfo info,
                                                 JSONObject responsed) {
                                Log.e("--查看名字", info.error + "  == " + key + "  ==  "
                                        + info.statusCode);
                                // Only HTTP 200 counts as success; the stored URL is prefixQiNiu
                                // plus the key.
                                if (info.statusCode == 200) {
                                    // 上传成功
                                    imgnames += prefixQiNiu + key + ",";
                                    index++;
                                    failCount = 0;
                                    upload();
                                } else {
                                    // The same index is retried while failCount is below 3. Once
                                    // it reaches 3, the collected result is dropped, failure is
                                    // reported and the remaining entries are not tried.
                                    if (failCount < 3) {
                                        upload();
                                    } else {
                                        imgnames = null;
                                        listener.failure("上传失败！");
                                    }
                                    failCount++;
                                }
                            }
                        }, null);
            }

        } else {
            listener.success(imgnames.substring(0, imgnames.length() - 1));
        }
    }
    /**
     * Same walk, skip and retry rules as upload; only the object name differs, using
     * UserHelper.getUserId and no formatted time.
     */
    public void uploadCover() {
        if (list.size() <= 0) {
            listener.failure("没有可上传的图片");
            return;
        }
        if (index < list.size()) {
            // 已经上传过的图片不再上传
            if (list.get(index).startsWith("http")) {
                imgnames += list.get(index) + ",";
                index++;
                uploadCover();
            } else {
                // e.g. user id 42 gives a-debug-HEADPORTRAIT-42-<epoch millis>.jpg.
                final String key = "a-debug-HEADPORTRAIT-"+ UserHelper.getUserId() + "-"
                        + System.currentTimeMillis() + ".jpg";

                uploadManager.put(getimage(list.get(index)), key, token,
                        // 图片数据、保存到七牛的文件名、上传凭证、上传完成回调
                        new UpCompletionHandler() {
                            // 上传完成后的操作
                            @Override
                            public void complete(String k, ResponseInfo info,
                                                 JSONObject responsed) {
                                Log.e("--查看名字", info.error + "  == " + key + "  ==  "
                                        + info.statusCode);
                                if (info.statusCode == 200) {
                                    // 上传成功
                                    imgnames += prefixQiNiu + key + ",";
                                    index++;
                                    failCount = 0;
                                    uploadCover();
                                } else {
                                    if (failCount < 3) {
                                        uploadCover();
                                    } else {
                                        imgnames = null;
                                        listener.failure("上传失败！");
                                    }
                                    failCount++;
                                }
                            }
                        }, null);
            }

        } else {
            listener.success(imgnames.substring(0, imgnames.length() - 1));
        }
    }
    /**
     * 回调
     */
    public interface OnQiniuUploadListener {
        /**
         * 成功
         *
         * @param imgnames
         *            返回的图片集合
         */
        public void success(String imgnames);

        /**
         * 失败
         *
         * @param showString
         *            提示语
         */
        public void failure(String showString);
    }

    // 获取上传图片字节流
    public byte[] getimage(String imagePath) {
        // Passes 400 and 800 to ImageUtil.compressBySize and rotates by the EXIF orientation only
        // when it is nonzero. The bitmap is then encoded with compressPx as the quality argument,
        // and these bytes are what gets sent to Qiniu.
        Bitmap source = ImageUtil.compressBySize(imagePath, 400, 800);
        Bitmap bitmap;
        if (ImageUtil.getExifOrientation(imagePath) != 0) {
            bitmap = ImageUtil.rotateBitmapByDegree(source, ImageUtil.getExifOrientation(imagePath));
        } else {
            bitmap = source;
        }
        byte[] data = ImageUtil.compressByQuality02(bitmap, compressPx);
        return data;
    }

}
