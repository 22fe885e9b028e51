/*
 * Reads configuration strings from Android string resources and sends HTTPS requests, in one of
 * three roles chosen by the constructor and kept in mode. The roles are a resource reader that can
 * AES-decrypt values, a request sender that hands requests to a TaskState, and a registry of which
 * class declared each interface method. The untyped fields change meaning with the role. In
 * resource mode cache maps keys to decoded values and lock guards it; in sender mode cache is the
 * TaskState, keyHolder the current TaskBatch and lock the last RequestParams; in registry mode
 * cache maps method keys to classes and lock is a reused StringBuilder. Each method casts these
 * fields for its own role, so a method used on an instance built for another role fails with
 * ClassCastException.
 */
package app.core2;

import headers.HeaderSupplier;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import app.bufferpool.UpdateManager;
import app.errors.AppUtils;
import app.http.body.TaskState;
import app.message.RequestConfig;
import app.network.sign.PushMessageProxy;
import app.util.Helpers;

import http.HttpResponse;
import client.UploadClient;
import response.ResponseParser;
import response.ResponseValidator;
import push.api.PushClient2;
import push.queue.TaskBatch;

import security.ConfigSource;
import security.CryptoUtil;
import security.SecretKeyHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.spec.SecretKeySpec;

public final class ConfigReader implements ConfigSource {
    /**
     * In resource mode this is true when all four key resources were found, and getString then
     * decrypts. In sender mode it starts false, parseResponse sets it on code -1200, and it is
     * passed to getParams.
     */
    public boolean isEncrypt;
    public Object keyHolder;
    public final Object context;
    public final Object packageName;
    // 0: request sender, 1: method registry, 2: security resources reader
    public final int mode;
    public Object cache;
    public Object lock;

    public ConfigReader(Context context, String packageName) {
        mode = 2;
        this.context = context;
        this.packageName = packageName;
        cache = new HashMap();
        lock = new Object();
        isEncrypt = true;

        // readResource needs context and packageName, so those assignments must come before this
        // block.
        try {
            String a1 = readResource("/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138");
            String a2 = readResource("/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C");
            String a3 = readResource("/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B");
            String a4 = readResource("/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD");

            // If any of the four resources is missing, encryption is switched off and getString
            // returns raw resource values.
            if (a1 != null && a2 != null && a3 != null && a4 != null) {
                keyHolder = new SecretKeyHolder(a1, a2, a3, a4);
            } else {
                isEncrypt = false;
            }
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | IllegalArgumentException exception) {
            Log.e("SecurityResourcesReader", "Exception when reading the 'K&I' for 'Config'.");
            // isEncrypt stays true here, so with keyHolder null getString logs and returns the
            // default for every key.
            keyHolder = null;
        }
    }

    /**
     * Sender mode leaves keyHolder and lock null and isEncrypt false until postRequest,
     * sendRequest or parseResponse set them.
     */
    public ConfigReader(UpdateManager updateManager, PushMessageProxy listener, UpdateManager backupManager, UploadClient owner, RequestParams params, HeaderSupplier supplier) {
        mode = 0;
        context = updateManager;
        packageName = owner;
        cache = new TaskState(updateManager, listener, backupManager, params, supplier);
    }

    /**
     * Registry mode uses cache to map "methodName>interfaceName" keys to declaring classes, and
     * lock as a 128-character builder reused for each key.
     */
    public ConfigReader() {
        mode = 1;
        context = new ArrayList<>();
        packageName = new HashMap<>();
        cache = new HashMap();
        lock = new StringBuilder(128);
    }

    /** Looks up the string resource named "agc_" followed by the encoded SHA-256 hash of the key. */
    public String readResource(String key) {
        Context appContext = (Context) this.context;

        String resourceName = "";
        try {
            byte[] keyBytes = key.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest(keyBytes);
            String encoded = CryptoUtil.encode(hash);
            resourceName = "agc_" + encoded;
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException ignored) {
        }

        // The name is empty only when UTF-8 encoding or SHA-256 was unavailable, so the lookup is
        // skipped.
        if (TextUtils.isEmpty(resourceName)) {
            return null;
        }

        // getIdentifier returns 0 when the package has no string resource with this name, and the
        // method then returns null.
        int resId = appContext.getResources().getIdentifier(resourceName, "string", (String) this.packageName);
        if (resId != 0) {
            try {
                return appContext.getResources().getString(resId);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return null;
    }

    /** Returns false if a method with this name was already recorded for the interface from an unrelated class. */
    public boolean recordMethod(Method method, Class interfaceClazz) {
        // The shared builder is cleared first so that the key holds only this call's text; for
        // example, method run on interface a.B gives "run>a.B".
        StringBuilder sb = (StringBuilder) lock;
        sb.setLength(0);
        sb.append(method.getName())
          .append('>')
          .append(interfaceClazz.getName());
        String key = sb.toString();

        Class<?> current = method.getDeclaringClass();

        HashMap<String, Class> methods = (HashMap<String, Class>) cache;
        // put stores the new class and returns the old one. If the old class is the same as or a
        // supertype of the new one, the new entry stays. Otherwise the old entry is restored and
        // false is returned. Example: Base then Sub gives true and keeps Sub; Sub then Base gives
        // false and keeps Sub.
        Class<?> existing = methods.put(key, current);
        if (existing != null) {
            if (!existing.isAssignableFrom(current)) {
                methods.put(key, existing);
                return false;
            }
        }
        return true;
    }

    public RequestParams parseResponse(HttpResponse response) {
        UploadClient client = (UploadClient) packageName;
        if (response == null) {
            // A null response always asks for parameters without encryption and without previous
            // params; postRequest relies on this.
            return client.getParams(false, null);
        }
        if (response.code == -1200) {
            // Once set, the flag is never cleared on this instance, so every later call asks for
            // encrypted parameters.
            isEncrypt = true;
        }
        return client.getParams(isEncrypt, (RequestParams) this.lock);
    }

    public void sendRequest(RequestParams params, String path, boolean resumable, byte[] body, HashMap<String, String> headers, String method, ResponseValidator validator, ResponseParser parser, ResultListener listener) {
        // Without a domain, the listener is called right away with code -4, the current batch and
        // null JSON. The TaskState in cache is kept for later sends.
        if (params == null || params.domain == null || params.domain.length() == 0) {
            HttpResponse fallbackResponse = HttpResponse.of(-4, "server error");
            listener.onResult2(fallbackResponse, (TaskBatch) this.keyHolder, null);
        } else {
            String host = params.domain;
            String scope = params.scope;

            // Stored so that a later parseResponse can pass these params back to getParams.
            this.lock = params;

            StringBuilder urlBuilder = Helpers.newStringBuilderOf("https://", host);
            urlBuilder.append(path != null ? path : "");
            String fullUrl = urlBuilder.toString();

            // A null or empty scope sets the flag that execute receives next to resumable.
            boolean isScopeEmpty = scope == null || scope.length() <= 0;
            RequestConfig requestInfo = new RequestConfig(fullUrl, method, headers, body, 60);
            requestInfo.attachments = host;
            requestInfo.files = params;

            TaskState taskState = (TaskState) this.cache;
            PushClient2 pushInfoCallback = new PushClient2(this, validator, path, resumable, requestInfo, headers, method, parser, listener);
            // Each send resets the shared TaskState: RetryHandler compares attempts with 1 before
            // retrying and appends each TaskRecord to records.
            taskState.attempts = 1;
            taskState.records = new ArrayList<>();
            taskState.execute(requestInfo, resumable, isScopeEmpty, validator, parser, pushInfoCallback);
        }
    }

    public void postRequest(String path, boolean resumable, byte[] body, HashMap<String, String> headers, ResponseValidator validator, ResponseParser parser, ResultListener listener) {
        // A fresh batch for each post; the no-domain path in sendRequest passes this batch to the
        // listener.
        this.keyHolder = new TaskBatch((UploadClient) this.packageName);

        RequestParams parsedParams = parseResponse(null);
        sendRequest(parsedParams, path, resumable, body, headers, "POST", validator, parser, listener);
    }

    @Override
    public String getString(String key, String defValue) {
        String readResource;
        // Without encryption every call reads the resource again, nothing is cached, and null is
        // returned for a missing key instead of defValue.
        if (!this.isEncrypt) {
            readResource = readResource(key);
            return readResource;
        }
        if (keyHolder == null) {
            Log.e("SecurityResourcesReader", "KEY is null return def directly");
            return defValue;
        }
        // Lookup and fill of the cache happen under one lock, so two threads do not both decrypt
        // the same key into the map at the same moment.
        synchronized (lock) {
            String cachedValue = ((HashMap<String, String>) this.cache).get(key);
            if (cachedValue == null) {
                String encryptedValue = readResource(key);
                // A missing resource is not cached and is looked up again on the next call.
                if (encryptedValue == null) {
                    return null;
                }

                SecretKeySpec secretKey = ((SecretKeyHolder) keyHolder).key;
                String result = null;
                if (secretKey != null) {
                    // Any decoding or decryption failure leaves result null. The null is stored,
                    // but get then returns null again, so the next call reads and decrypts once
                    // more.
                    try {
                        byte[] decodedBytes = CryptoUtil.decode(encryptedValue);
                        byte[] decryptedBytes = AppUtils.decryptAes(secretKey, decodedBytes);
                        result = new String(decryptedBytes, "UTF-8");
                    } catch (UnsupportedEncodingException | GeneralSecurityException | IllegalArgumentException ignored) {
                    }
                } else {
                    result = encryptedValue;
                }

                ((HashMap<String, String>) this.cache).put(key, result);
                readResource = result;
            } else {
                readResource = cachedValue;
            }
        }
        return readResource;
    }

    @Override
    public String toString() {
        // Only resource mode gets its own description, built from the encrypt flag, with the key
        // text left empty; other modes use Object.toString.
        switch (mode) {
            case 2:
                return androidx.appcompat.view.menu.OooO00o_2.appendBooleanThenEnd(new StringBuilder("SecurityResourcesReader{mKey=, encrypt="),
                        this.isEncrypt, '}');
            default:
                return super.toString();
        }
    }
}
