/*
 * Builds the value of an HTTP Digest Authorization header for a user or an app. buildDigest fixes
 * qop to "auth" and nc and cnonce to constants, and fills an empty opaque with a random block.
 * generateResponse then hashes MD5(HA1 ":" nonce:nc:cnonce:qop ":" MD5(A2)), where HA1 =
 * MD5(username:realm:password) and A2 = "POST:" + uri. Type only changes whether the header labels
 * the identity as username or appId.
 */
package com.belvilor.ability;

import com.belvilor.app.utils.LogN;
import com.belvilor.base.http.HttpDigest;
import com.belvilor.base.utils.MD5;
import com.belvilor.base.utils.StringUtil;

import java.io.UnsupportedEncodingException;

class AcHttpDigest implements HttpDigest {
    private static final String METHOD = "POST";
    private static final String REALM = "belvilor";

    enum Type {
        USER, APP
    }

    /**
     * Set once by the constructor; picks the key name written before the identity in the header.
     */
    private Type type;

    AcHttpDigest(Type type) {
        this.type = type;
    }

    private String generateResponse(String username, String realm, String nonce, String uri,
                                    String qop, String nc, String cnonce, String password, byte[] bytes) {
        String ha1 = generateMD5(username, realm, password);
        String afterAmongA1AndA2 = generateSame(nonce, nc, cnonce, qop);

        // A2的拼接规则
        String A2 = firstA2(qop, uri, bytes);

        // The order of the three parts and the ":" separators must match what the server computes,
        // or the response will not verify.
        return MD5.md5(StringUtil.appendStr(ha1, ":", afterAmongA1AndA2, ":", MD5.md5(A2)));
    }

    private String generateMD5(String username, String realm, String password) {
        String A1 = generateA1(username, realm, password);
        return MD5.md5(A1);
    }

    /**
     * 生成中间段，nonce:nc:cnonce:qop
     *
     * @param nonce  服务器生成的，先不用管
     * @param nc     计数
     * @param cnonce 客户端生成的，先不用管
     * @param qop    规定了MD5计算的安全级别
     * @return 返回生成的中间段字符串
     */
    private String generateSame(String nonce, String nc, String cnonce, String qop) {
        // nc is joined as given, without quote stripping. The other three values have their double
        // quotes removed.
        return StringUtil.appendStr(unq(nonce), ":", nc, ":", unq(cnonce), ":", unq(qop));
    }

    /**
     * 生成A2
     */
    private String firstA2(String qop, String uri, byte[] bytes) {
        // Any qop other than "auth" or "auth-int" yields an empty A2, so MD5 of the empty string
        // enters the response.
        if ("auth".equals(qop)) {
            //第一种简单的A2，MD5(method:digestURI)
            return StringUtil.appendStr(METHOD, ":", uri);
        } else if ("auth-int".equals(qop)) {
            String entityBody = null;
            try {
                // The body is decoded as UTF-8 before hashing, with the platform charset as
                // fallback. This branch needs non-null bytes.
                entityBody = new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                entityBody = new String(bytes);
            }
            return StringUtil.appendStr(METHOD, ":", uri, ":", MD5.md5(entityBody));
        }
        return "";
    }

    /**
     * 生成A1
     */
    private String generateA1(String username, String realm, String password) {
        //第一种简单的A1，username:realm:password
        return StringUtil.appendStr(unq(username), ":" + unq(realm), ":", unq(password));
    }

    /**
     * 去除HeaderParameter的""
     * nonce="1234"
     * 把双引号去掉为nonce=1234
     */
    private String unq(String value) {
        // Removes every double quote anywhere in the value, not only surrounding ones. The value
        // must be non-null.
        return value.replace("\"", "");
    }

    @Override
    public String buildDigest(String username, String realm, String nonce, String opaque, String uri) {
        opaque = StringUtil.isEmpty(opaque) ? StringUtil.randomDigestBlock() : opaque;

        String cnonce = "00000001";
        String nc = "00000001";

        String qop = "auth";

        // the second argument carries the password
        String response = generateResponse(username, REALM, nonce, uri, qop, nc, cnonce, realm, null);

        StringBuilder headerValue = new StringBuilder();
        headerValue.append("Digest").append(type == Type.USER ? " username=" : " appId=").append(username);
        // The header always carries the REALM constant. The realm argument is used only as the
        // password and never appears in the header.
        headerValue.append(",realm=").append(REALM);
        headerValue.append(", nonce =").append(nonce);
        headerValue.append(",uri=").append(uri);
        headerValue.append(",response=").append(response);
        headerValue.append(",cnonce=").append(cnonce);
        headerValue.append(",opaque=").append(opaque);
        headerValue.append(",qop=").append(qop);
        headerValue.append(",nc=").append(nc);

        LogN.it("AcHttpDigest-->", "Digest built, uri=" + uri);

        return headerValue.toString();
    }
}
