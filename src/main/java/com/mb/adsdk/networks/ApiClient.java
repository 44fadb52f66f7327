/*
 * Builds signed JSON requests for an ad SDK backend and sends them with OkHttp: SDK init, app
 * registration, switch queries, reward claims, ad loading and several kinds of action reports.
 * Every public constructor does one whole request, so creating an instance is the call. Each one
 * starts from createBaseRequest, adds its own fields, serializes the request with Gson, turns that
 * JSON into sign content plus a key suffix, signs it, and posts the final JSON asynchronously.
 * Results that reach a listener are handed to the main thread through the shared mainHandler. The
 * sign key is decrypted from the static MbAdSdk.uuid, which only the init constructor sets, so the
 * init request should run before the others.
 */
package com.mb.adsdk.networks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mb.adsdk.ApiConfig;
import com.mb.adsdk.AdCallback;
import com.mb.adsdk.AesCrypto;
import com.mb.adsdk.KeyManager;
import com.mb.adsdk.DisplayUtils;
import com.mb.adsdk.interfaces.MbWatchManListener;
import com.mb.adsdk.networks.request.AdRequest;
import com.mb.adsdk.networks.response.AdInitResponse;
import com.mb.adsdk.networks.response.AdResponse;
import com.mb.adsdk.networks.response.AdRewardResponse;
import com.mb.adsdk.networks.response.WathchManResponse;
import com.mb.adsdk.tools.MbAdSdk;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Has no instance methods besides createBaseRequest and parseResponse, and each constructor fires
 * its request before returning, so an instance is never reused for a second call.
 */
public class ApiClient {
    /**
     * Used on the calling thread to build the request JSON and later on OkHttp's callback thread
     * to parse the response. It is per instance, so one request never shares it with another.
     */
    public Gson gson = new Gson();

    /**
     * Every request body is sent with this content type, and the server receives the Gson output
     * unchanged.
     */
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Static and bound to the main looper, so response callbacks posted through it run on the UI
     * thread no matter which instance posted them.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Field initializers run before the constructor body, so every constructor that reads this
     * sees 10. The action report that takes a showId uses a fixed 5 instead.
     */
    public int connectTimeoutSeconds = 10;

    /**
     * Fills in the fields every endpoint shares: app and channel ids, timestamp, SDK version,
     * version id, a fresh nonce and any known device identifiers. The constructors add their own
     * fields after this and only then compute the signature, so these fields are always part of
     * the signed content.
     */
    public final AdRequest createBaseRequest() {
        // The first 10 digits of the millisecond clock give whole seconds while that value has 13
        // digits. For example, 1234567890123 becomes "1234567890".
        String timestamp = String.valueOf(System.currentTimeMillis()).substring(0, 10);

        AdRequest request = new AdRequest();
        request.setAppId(MbAdSdk.mbAppId);
        request.setChannelId(MbAdSdk.mChannelId);
        request.setTimestamp(timestamp);
        request.setVersion(ApiConfig.version);

        // Optional identifiers are set only when MbAdSdk holds a non-empty value, so a missing
        // value leaves the field unset rather than sending an empty string.
        if (!TextUtils.isEmpty(MbAdSdk.mAid)) {
            request.setAid(MbAdSdk.mAid);
        }

        request.setVersionId(MbAdSdk.mbVersionId);

        // nonce为加密后的随机UUID，加密失败时为空串
        String nonce;
        try {
            // A new random UUID is drawn for every request, so two requests built in the same
            // second still carry different nonces.
            String uuid = UUID.randomUUID().toString();
            nonce = AesCrypto.getInstance().encrypt("YOUR_AES_KEY_HERE", uuid);
        } catch (Exception e) {
            e.printStackTrace();
            nonce = "";
        }
        request.setNonce(nonce);

        // Android id, IMEI, MAC and OAID are each guarded on their own, so any subset of them can
        // appear in a request.
        if (!TextUtils.isEmpty(MbAdSdk.androidId)) {
            request.setDeviceId(MbAdSdk.androidId);
        }
        if (!TextUtils.isEmpty(MbAdSdk.mImei)) {
            request.setImei(MbAdSdk.mImei);
        }
        if (!TextUtils.isEmpty(MbAdSdk.macAddress)) {
            request.setMac(MbAdSdk.macAddress);
        }

        if (!TextUtils.isEmpty(MbAdSdk.mOaid)) {
            request.setOaid(MbAdSdk.mOaid);
        }

        return request;
    }

    /**
     * Parses a response body with this instance's Gson. An empty or non-JSON body gives null, so
     * the callers can report it as a failure instead of throwing on OkHttp's thread.
     */
    public final <T> T parseResponse(String responseStr, Class<T> type) {
        try {
            return gson.fromJson(responseStr, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // sdk接口初始化
    public ApiClient(Context context, AdCallback callback) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Only the init request carries OS, model, brand, app version and network type. The other
        // endpoints get just the base fields plus their own.
        request.setOs("android");
        request.setOsVersion(Build.VERSION.RELEASE);
        request.setModel(Build.MODEL);
        request.setDeviceBrand(Build.BRAND);
        request.setAppVersion(MbAdSdk.mAppVersion);
        request.setNetType(MbAdSdk.netType);

        if (!TextUtils.isEmpty(MbAdSdk.operatorName)) {
            request.setCarrier(MbAdSdk.operatorName);
        }

        // Replaces the process-wide uuid before it is used below. Every later request decrypts
        // this same value for its sign key, so running init again changes the key that all
        // following requests sign with.
        MbAdSdk.uuid = DisplayUtils.newUuid();
        // The sign content is taken from the JSON before sign and key are set, so those two fields
        // are never covered by the signature. Moving setSign or setKey above this line would
        // change what gets signed.
        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            // If decryption throws, the "&key=" suffix is skipped and the content is signed
            // without it, while the request is still sent.
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            // The regex runs to the end of the string, so the key and everything after it are
            // replaced by "***" in the log.
            System.out.println("mbinit:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        String key = null;
        try {
            // Combines the decrypted native string with the decrypted uuid through KeyManager. If
            // either decryption or the encryption throws, key stays null and is set that way on
            // the request.
            key = KeyManager.getInstance().encrypt(
                    AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", stringMbJNI()),
                    AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The signature is computed from the full content, including the key suffix when it was
        // added, and only then stored on the request.
        request.setSign(DisplayUtils.sign(sign));
        request.setKey(key);

        // This second serialization is what goes on the wire, now including sign and key.
        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("mbinit2:" + json);
        }

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        // Removing before adding makes sure the request carries exactly one User-Agent header,
        // built from the WebView default agent.
        Request req = new Request.Builder().removeHeader("User-Agent").addHeader("User-Agent", getUserAgent(context))
                .url(ApiConfig.initUrl).post(body).build();

        // A new OkHttpClient is built for each request, with retries on connection failure turned
        // off, so a failed connect is reported once and never retried.
        Call call = okHttpClient.newCall(req);

        // enqueue runs the call on OkHttp's background thread, and the constructor returns before
        // any response arrives.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are reported to the main thread with code "0" and the exception
                // message.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed("0", e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                String responseStr = response.body().string();
                if (MbAdSdk.mbIsLog) {
                    System.out.println("mbinit2body:" + responseStr);
                }

                // Parsing happens on the background thread, and only the already parsed object is
                // captured by the Runnable posted to the main thread.
                final AdInitResponse data = parseResponse(responseStr, AdInitResponse.class);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only "00" routes to success with the response data. Any other code
                        // passes the server's code and message to failed, and an empty or
                        // non-JSON body fails with code "0" and the body as message.
                        if (data == null) {
                            callback.failed("0", responseStr);
                        } else if ("00".equals(data.respCode)) {
                            callback.success(data.data);
                        } else {
                            callback.failed(data.respCode, data.respMsg);
                        }
                    }
                });
            }
        });
    }

    // 应用注册
    public ApiClient(Context context, String clientId) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Registration adds only the client id to the base fields, and unlike init it sets no key
        // field.
        request.setClientId(clientId);

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("应用注册:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        // The sign is computed the same way as in every other endpoint: JSON of the request,
        // converted to sign content, plus the key suffix.
        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("应用注册:" + json);
        }

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().url(ApiConfig.registerUrl).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        Call call = okHttpClient.newCall(req);

        // The outcome is not passed to any caller: failures are dropped, and a response is read
        // only so it can be logged.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (MbAdSdk.mbIsLog) {
                    System.out.println("应用注册body：" + responseStr);
                }
            }
        });
    }

    // 查询开关，失败或出错时回调true
    public ApiClient(Context context, String token, final MbWatchManListener callback) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // The token is the only field added before signing, and it goes to the switch-query
        // endpoint.
        request.setToken(token);

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("mbedum:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("mbedum:" + json);
        }

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().url(ApiConfig.watchManUrl).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        Call call = okHttpClient.newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Like the response branch below, the failure is posted to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.result(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (MbAdSdk.mbIsLog) {
                    System.out.println("加载edunbody：" + responseStr);
                }

                // The response is parsed into WathchManResponse, whose numeric data decides the
                // switch.
                final WathchManResponse data = parseResponse(responseStr, WathchManResponse.class);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && "00".equals(data.respCode)) {
                            // Only a data value of 2 yields false. For example, data 2 gives
                            // result(false), while data 0 or 1 gives result(true). Any non-"00"
                            // code, or an empty or non-JSON body, also gives true.
                            callback.result(data.data != 2);
                        } else {
                            callback.result(true);
                        }
                    }
                });
            }
        });
    }

    // 带渠道和方法的开关查询，失败或出错时回调true
    public ApiClient(Context context, String token, String method, int isInstanced, final MbWatchManListener callback) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Same endpoint as the token-only query, with channel and method added before signing so
        // both are covered by the signature.
        request.setToken(token);
        // The int is sent as its decimal string, so 1 becomes "1".
        request.setChannel(String.valueOf(isInstanced));
        request.setMethod(method);

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("火山引擎:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("火山引擎:" + json);
        }

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().url(ApiConfig.watchManUrl).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        Call call = okHttpClient.newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.result(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (MbAdSdk.mbIsLog) {
                    System.out.println("火山引擎body：" + responseStr);
                }

                // Parsed and handled exactly like the token-only query: data 2 gives false, and
                // every other data value or a non-"00" code gives true.
                final WathchManResponse data = parseResponse(responseStr, WathchManResponse.class);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && "00".equals(data.respCode)) {
                            callback.result(data.data != 2);
                        } else {
                            callback.result(true);
                        }
                    }
                });
            }
        });
    }

    // 激励视频
    public ApiClient(final Context context, String adsId, String advId, String codeNo, String clientId, String ecpm, Map<String, String> extra, String showId, String url, final AdCallback callback) {
        // transId由当前毫秒时间戳加4位随机数字组成
        String randomSuffix = "";
        // Each pass appends one digit from 0 to 9 drawn from a new Random, so the suffix is always
        // exactly four characters, such as "0479".
        for (int i = 0; i < 4; i++) {
            randomSuffix = randomSuffix + new Random().nextInt(10);
        }
        // Concatenating the millisecond clock with the suffix gives, for example, 1234567890123 +
        // "0479" = "12345678901230479", a 17-digit string while the clock has 13 digits.
        String transId = System.currentTimeMillis() + randomSuffix;

        // 组合请求参数
        AdRequest request = createBaseRequest();
        // transId, adsId and advId are always set, while code number, show id, client id and ecpm
        // are added only when non-empty.
        request.setAdsId(adsId);
        request.setTransId(transId);
        request.setAdvId(advId);
        if (!TextUtils.isEmpty(codeNo)) {
            request.setCodeNo(codeNo);
        }
        if (!TextUtils.isEmpty(showId)) {
            request.setShowId(showId);
        }
        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }
        if (!TextUtils.isEmpty(ecpm)) {
            request.setEcpm(ecpm);
        }
        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("mbreward:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        // extra is set after the sign is computed, so it is sent in the JSON but never included in
        // the signed content.
        if (extra != null) {
            request.setExtra(extra);
        }

        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("mbreward2:" + json);
        }
        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        // Unlike the other endpoints, the target URL comes from the caller rather than ApiConfig.
        Request req = new Request.Builder().url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        Call call = okHttpClient.newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed("0", e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (MbAdSdk.mbIsLog) {
                    System.out.println("激励视频body：" + responseStr);
                }

                // The reward response is handled like init: "00" passes data to success, and any
                // other code passes code and message to failed, always on the main thread.
                final AdRewardResponse data = parseResponse(responseStr, AdRewardResponse.class);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            callback.failed("0", responseStr);
                        } else if ("00".equals(data.respCode)) {
                            callback.success(data.data);
                        } else {
                            callback.failed(data.respCode, data.respMsg);
                        }
                    }
                });
            }
        });
    }

    // 广告行为上报（带错误码和消息）
    public ApiClient(final Context context, String adsId, String advId, String clientId,
                     int actionType, String codeNo, String message) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        request.setAdsId(adsId);
        request.setAdvId(advId);
        // actionType is sent as its decimal string in the type field.
        request.setType(String.valueOf(actionType));

        if (!TextUtils.isEmpty(codeNo)) {
            // In this report the caller's codeNo is stored in the code field, whereas the other
            // action reports put it in codeNo.
            request.setCode(codeNo);
        }

        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }

        // The message is added before signing, so it is part of the signed content whenever it is
        // non-empty.
        if (!TextUtils.isEmpty(message)) {
            request.setMessage(message);
        }

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("mbAction2:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().url(ApiConfig.actionUrl).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        Call call = okHttpClient.newCall(req);

        // The report is fire-and-forget: no listener exists, and failures are dropped.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (MbAdSdk.mbIsLog) {
                    // The response body is read only when logging is on. Either way the response
                    // is closed below, so its connection goes back to the pool.
                    System.out.println("mbAction2Response:" + response.body().string());
                }
                response.close();
            }
        });
    }

    // 广告行为上报
    public ApiClient(final Context context, String adsId, String advId, String codeNo, String clientId, int actionType) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Same action endpoint as the report with a message, but without message or show id, and
        // codeNo goes to the codeNo field.
        request.setAdsId(adsId);
        request.setAdvId(advId);
        request.setType(String.valueOf(actionType));
        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }
        if (!TextUtils.isEmpty(codeNo)) {
            request.setCodeNo(codeNo);
        }

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("mbAction2:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        // The JSON built after this is not logged, unlike init and ad loading, so only the masked
        // sign content shows in the log.
        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .url(ApiConfig.actionUrl).post(body).build();

        // Like the other action reports, the request carries no listener and the outcome is
        // visible only in the log.
        Call call = okHttpClient.newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (MbAdSdk.mbIsLog) {
                    System.out.println("mbAction2Response:" + response.body().string());
                }
                response.close();
            }
        });
    }

    // 竞价结果上报
    public ApiClient(final Context context, String adsId, String advId, String clientId, String showId,
                     int actionType, String biddingType, String ecpm, String codeNo, String reqId) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Unlike the other action reports, codeNo and type are set unconditionally further down,
        // so an empty or null codeNo is still passed to setCodeNo.
        request.setAdsId(adsId);
        request.setAdvId(advId);

        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }

        // Bidding type, ecpm, request id and show id are each added only when non-empty, and all
        // of them are set before signing.
        if (!TextUtils.isEmpty(biddingType)) {
            request.setBiddingType(biddingType);
        }

        if (!TextUtils.isEmpty(ecpm)) {
            request.setEcpm(ecpm);
        }

        if (!TextUtils.isEmpty(reqId)) {
            request.setReqId(reqId);
        }

        if (!TextUtils.isEmpty(showId)) {
            request.setShowId(showId);
        }

        request.setCodeNo(codeNo);
        // The type is set last, but still before the JSON is taken for signing, so it is covered
        // by the signature.
        request.setType(String.valueOf(actionType));

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("mbAction:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("mbAction2:" + json);
        }
        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().url(ApiConfig.actionUrl).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        // The call is queued and its outcome is dropped except for the debug log.
        Call call = okHttpClient.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (MbAdSdk.mbIsLog) {
                    System.out.println("mbActionResponse:" + response.body().string());
                }
                response.close();
            }
        });
    }

    // 广告行为上报（带showId，连接超时5秒）
    public ApiClient(final Context context, String adsId, String advId, String codeNo, String clientId,
                     String showId, int actionType) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Same fields as the six-argument report plus a non-empty showId. Both constructors send
        // to the action endpoint.
        request.setAdsId(adsId);
        request.setAdvId(advId);
        request.setType(String.valueOf(actionType));

        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }
        if (!TextUtils.isEmpty(showId)) {
            request.setShowId(showId);
        }

        if (!TextUtils.isEmpty(codeNo)) {
            request.setCodeNo(codeNo);
        }

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            System.out.println("mbAction2:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        // The client built just above uses a fixed 5-second connect timeout instead of
        // connectTimeoutSeconds, so this report gives up sooner than the others.
        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .url(ApiConfig.actionUrl).post(body).build();

        // Fire-and-forget like the other action reports: neither failure nor response reaches any
        // caller.
        Call call = okHttpClient.newCall(req);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (MbAdSdk.mbIsLog) {
                    System.out.println("mbAction2Response:" + response.body().string());
                }
                response.close();
            }
        });
    }

    // 广告加载
    public ApiClient(final Context context, String adsId, String clientId, final AdCallback callback) {
        // 组合请求参数
        AdRequest request = createBaseRequest();
        // Ad loading sends only the ad slot id and an optional client id on top of the base
        // fields.
        request.setAdsId(adsId);

        if (!TextUtils.isEmpty(clientId)) {
            request.setClientId(clientId);
        }

        String sign = gson.toJson(request);
        sign = DisplayUtils.toSignContent(sign);
        try {
            sign += "&key=" + AesCrypto.getInstance().decrypt("YOUR_AES_KEY_HERE", MbAdSdk.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MbAdSdk.mbIsLog) {
            // The endpoint URL is logged as well, because this request always goes to
            // ApiConfig.adUrl.
            System.out.println("mbrequest_url:" + ApiConfig.adUrl);
            System.out.println("mbrequest:" + sign.replaceAll("&key=.*$", "&key=***"));
        }

        request.setSign(DisplayUtils.sign(sign));

        String json = gson.toJson(request);

        if (MbAdSdk.mbIsLog) {
            System.out.println("mbrequest2:" + json);
        }

        // 发起请求：
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS) // 连接超时
                .retryOnConnectionFailure(false)
                .build();

        final RequestBody body = RequestBody.create(jsonMediaType, json);
        Request req = new Request.Builder().url(ApiConfig.adUrl)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent(context))
                .post(body).build();

        Call call = okHttpClient.newCall(req);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed connection reaches the caller as failed("0", message) on the main
                // thread, the same as init and reward.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed("0", e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (MbAdSdk.mbIsLog) {
                    System.out.println("加载广告body：" + responseStr);
                }

                // The body is parsed into AdResponse, and its data object is what success receives
                // when the code is "00".
                final AdResponse data = parseResponse(responseStr, AdResponse.class);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null) {
                            callback.failed("0", responseStr);
                        } else if ("00".equals(data.respCode)) {
                            callback.success(data.data);
                        } else {
                            callback.failed(data.respCode, data.respMsg);
                        }
                    }
                });

            }
        });
    }

    // 将不可打印字符转义为\\uXXXX，保证可作为请求头使用
    public static String getUserAgent(Context context) {
        String defaultUserAgent = null;
        // WebSettings.getDefaultUserAgent exists from API 17. Older devices, or a call that
        // throws, fall back to the JVM's http.agent system property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                defaultUserAgent = System.getProperty("http.agent");
            }
        } else {
            defaultUserAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = defaultUserAgent.length(); i < length; i++) {
            char c = defaultUserAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Implemented in the native library loaded below. Its return value is decrypted in the init
     * constructor to form one half of the request key.
     */
    public native String stringMbJNI();

    static {
        // The static initializer runs when the class is first initialized, before any constructor,
        // so the native method is bound before init can call it. If the library cannot be loaded,
        // the class fails to initialize with an UnsatisfiedLinkError.
        System.loadLibrary("mbso");
    }
}
