/*
 * Reads the latest Retrofit response held by the shared StateViewModel and derives two
 * authentication values from it: a Set-Cookie header value and a hex SHA-256 hash of the body's
 * base code. Both getters read the same progressView value at call time, so both return null while
 * that view model holds no response. Each logs through CMLog before returning null.
 */
package auth;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;

import com.privenex.util.CMLog;

import e7.a_2;
import e7.h_2;

import java.security.MessageDigest;

import model.ResponseData;

import okhttp3.Headers;

import retrofit2.Response;

import app.viewmodel2.StateViewModel;

public final class RetrofitAuthHelper {
    public AlertDialog alertDialog;
    public final StateViewModel retrofitViewModel;

    public RetrofitAuthHelper(StateViewModel stateViewModel) {
        Intrinsics.checkNotNullParameter(stateViewModel, "retrofitViewModel");
        this.retrofitViewModel = stateViewModel;
    }

    /**
     * Returns the Set-Cookie header value of the stored response. A missing response, a missing
     * header or a value that passes the h_2.e0 check gives null instead.
     */
    public final String getCookie() {
        String str;
        Headers headers;
        Response response = (Response) this.retrofitViewModel.progressView.d();
        if (response != null && (headers = response.headers()) != null) {
            str = headers.get("Set-Cookie");
        } else {
            str = null;
        }
        if (str != null && !h_2.e0(str)) {
            return str;
        }
        CMLog.license(Boolean.FALSE, "[getCookie] cookie is null or blank.");
        return null;
    }

    public final String getInfraAuth() {
        ResponseData authBody;
        String baseCode;
        Response response = (Response) this.retrofitViewModel.progressView.d();
        // Any link in this chain may be null. A null anywhere, or a base code that passes the
        // h_2.e0 check, falls through to the log and the null return.
        if (response != null && (authBody = (ResponseData) response.body()) != null && (baseCode = authBody.getBaseCode()) != null && !h_2.e0(baseCode)) {
            StringBuilder sb = new StringBuilder();
            // Lower-case hex encoding of the SHA-256 digest of the base code
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(baseCode.getBytes(a_2.a));
                Intrinsics.checkNotNullExpressionValue(digest, "buffer");
                for (byte b : digest) {
                    // Masking with 255 turns a signed byte into 0..255. For example, byte -1
                    // becomes 255 and prints "ff", while byte 10 prints "a" and gets the leading
                    // zero below, so each digest byte adds exactly two characters.
                    String hexString = Integer.toHexString(b & 255);
                    if (hexString.length() == 1) {
                        sb.append('0');
                    }
                    sb.append(hexString);
                }
            } catch (Exception e) {
                CMLog.trace(e);
            }
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "hexString.toString()");
            return sb2;
        }
        CMLog.license(Boolean.FALSE, "[getInfraAuth] baseCode is null or blank.");
        return null;
    }
}
