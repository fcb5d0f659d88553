/*
 * Builds the Authorization header value for digest authentication with a fixed realm, the POST
 * method and a qop of auth. buildDigest computes
 * MD5(MD5(user:realm:password):nonce:nc:cnonce:qop:MD5(POST:uri)), where nc and cnonce are the
 * same fixed constant. It then formats these fields into a header string whose name label depends
 * on Type.
 */
package com.evrelin.homebox.network.base;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.http.HttpDigest;
import com.belvilor.base.utils.MD5;
import com.belvilor.base.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class MyHttpDisgest implements HttpDigest{


    /**
     * The realm is used both in the hashed user:realm:password part and in the header text, so the
     * two always agree.
     */
    private static final String REALM                   = "belvilor";

    /** Post                */
    private static final String METHOD                  = "POST";

    /** 生成响应时的 "nc"、"cnonce" 统一取固定值8位码           */
    private static final String CCNONCE_NE_VALUE = "00000001";


    /** Type                */
    private Type                    type                                    ;



    /**
     * type
     *
     * @param type
     */
    public MyHttpDisgest(Type type) {

        // Type changes only the header label, never the hash.
        this.type = type;
    }

    @Override
    public String buildDigest(String userName, String password, String nonce, String opaque,
                       String uri) {
        // When the challenge carried no opaque, a random block is substituted so the header still
        // carries a value.
        if (StringUtil.isEmpty(opaque)) {
            opaque = StringUtil.randomDigestBlock();
        }
        // qop is always auth and httpBody is null here, so the request body never enters the hash.
        String response = generateResponse(userName, REALM, nonce, uri, "auth", CCNONCE_NE_VALUE,
                CCNONCE_NE_VALUE, password, null);
        StringBuilder sb = new StringBuilder();
        sb.append("Digest");
        sb.append(type == Type.USER ? " username=" : " appId=");       // 用户类型使用 username 字段；应用类型使用 appId 字段
        sb.append(userName).append(",realm=");
        sb.append(REALM).append(", nonce =");
        sb.append(nonce).append(",uri=");
        sb.append(uri).append(",response=");
        sb.append(response).append(",cnonce=");
        sb.append(CCNONCE_NE_VALUE).append(",opaque=");
        sb.append(opaque).append(",qop=auth,nc=");
        sb.append(CCNONCE_NE_VALUE);

        // The whole header is logged, including the computed response hash.
        LogN.it("AcHttpDigest-->", "Digest: " + sb.toString());
        return sb.toString();
    }

    private String generateResponse(String userName, String realm, String nonce, String uri,
                                    String qop, String nc, String cnonce, String password, byte[] httpBody) {
        StringBuilder sb = new StringBuilder();
        // 0 MD5(x:y:z)
        String step0 = generateMD5(userName, realm, password);
        // 1 unq(nonce):nc:unq(cnonce):unq(qop)
        String step1 = generateSame(nonce, nc, cnonce, qop);
        // 2 POST:uri
        String step2 = MD5.md5(firstA2(qop, uri, httpBody));
        // Joins the user hash, the nonce/nc/cnonce/qop part and the method/uri hash with colons
        // before the final MD5.
        sb.append(step0).append(":").append(step1).append(":").append(step2);
        return MD5.md5(sb.toString());
    }

    private String generateMD5(String userName, String realm, String password) {
        String a1 = generateA1(userName, realm, password);

        return MD5.md5(a1);
    }

    private String generateSame(String nonce, String nc, String cnonce, String qop) {

        return StringUtil.appendStr(this.unq(nonce), ":", nc, ":", this.unq(cnonce), ":",
                this.unq(qop));
    }

    private String firstA2(String qop, String uri, byte[] httpBody) {

        String result = "";
        // Any qop other than auth or auth-int leaves this part empty.
        if ("auth".equals(qop)) {
            result = StringUtil.appendStr(MyHttpDisgest.METHOD, ":", uri);
        } else if ("auth-int".equals(qop)) {
            String encode2 = null;
            try {
                // auth-int decodes the body as UTF-8, falling back to the platform charset if that
                // encoding is unsupported.
                encode2 = new String(httpBody, "utf-8");
            } catch (UnsupportedEncodingException e) {
                encode2 = new String(httpBody);
            }
            result = StringUtil.appendStr(METHOD, ":", uri, ":", MD5.md5(encode2));
        }

        return result;
    }

    private String generateA1(String userName, String realm, String password) {

        return StringUtil.appendStr(this.unq(userName), ":"
                + this.unq(realm), ":", this.unq(password));

    }

    private String unq(String str) {

        // Strips every double quote so quoted header values hash like bare ones; str must be
        // non-null.
        return str.replace("\"", "");
    }

    /**
     * 类型
     */
    enum Type {

        /**
         * USER labels the name as username in the header.
         */
        USER,

        /**
         * APP labels the name as appId in the header.
         */
        APP

    }

}
